/*
 * Saves an e-mail and one file attachment through the two DAO beans and reads both back by id. The
 * attachment comes from a file in a temporary folder, so its name and bytes can be compared with
 * what was stored. The e-mail comes back PENDING with operator 1001, neither of which the call
 * passes.
 */
package com.dallebex.core.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dallebex.core.test.SpringAnnotatedTestCase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;

/**
 * The async e-mail queue through the program's DAO beans on H2, as the batch test user.
 */
@ContextConfiguration(locations = "classpath:spring/core-context.xml")
public class AsyncEmailDaoImplTest extends SpringAnnotatedTestCase {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Autowired
    private AsyncEmailDao asyncEmailDao;

    @Autowired
    private AsyncEmailAttachmentDao asyncEmailAttachmentDao;

    public AsyncEmailDaoImplTest() throws Exception {
        super();
    }

    @Test
    public void saveAsyncEmailWithAttachment() throws Exception {
        // Passes two addresses, a subject, an HTML body and a text body, with null for the other
        // three arguments.
        AsyncEmail email = asyncEmailDao.saveAsyncEmail("to@localhost", null, null, "from@localhost", null,
                "Subject", "<p>body</p>", "body");
        byte[] bytes = "report,1\n".getBytes(StandardCharsets.UTF_8);
        File file = dir.newFile("report.csv");
        Files.write(file.toPath(), bytes);
        // The attachment is tied to the e-mail by its id, and its content is read from the file.
        AsyncEmailAttachment attachment = asyncEmailAttachmentDao.saveAsyncEmailAttachement(email.getAsyncEmailId(), file);

        AsyncEmail storedEmail = asyncEmailDao.get(email.getAsyncEmailId());
        assertEquals("to@localhost", storedEmail.getToAddr());
        assertEquals("<p>body</p>", storedEmail.getHtml());
        assertEquals(AsyncEmailSendStatus.PENDING, storedEmail.getStatus());
        assertEquals(Long.valueOf(1001L), storedEmail.getOperatorId());

        AsyncEmailAttachment stored = asyncEmailAttachmentDao.get(attachment.getAsyncEmailAttachmentId());
        assertEquals(email.getAsyncEmailId(), stored.getAsyncEmailId());
        // The stored name is the file's own name, and the content equals the bytes written.
        assertEquals("report.csv", stored.getFileName());
        assertArrayEquals(bytes, stored.getContent());
    }
}
