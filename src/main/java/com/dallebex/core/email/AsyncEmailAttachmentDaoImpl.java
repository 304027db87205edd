/*
 * Reads a file into memory and persists it as an attachment record tied to an async email id. The
 * record is stamped with the session user's operator and account ids.
 */
package com.dallebex.core.email;

import com.dallebex.core.dal.GenericHibernateDaoImpl;
import com.dallebex.core.security.SessionUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.util.Assert;

public class AsyncEmailAttachmentDaoImpl extends GenericHibernateDaoImpl<AsyncEmailAttachment, Long> implements AsyncEmailAttachmentDao {
    private static Logger log = Logger.getLogger(AsyncEmailAttachmentDaoImpl.class);

    @Override
    public AsyncEmailAttachment saveAsyncEmailAttachement(Long asyncEmailId, File file) {
        Assert.notNull(asyncEmailId);
        Assert.notNull(file);

        AsyncEmailAttachment asyncEmailAttachmentRec = null;

        // The stream is closed by try-with-resources even when reading or saving fails.
        try (InputStream in = FileUtils.openInputStream(file)) {
            // The whole file is loaded into a byte array, so memory use grows with file size. If
            // SessionUtil.getAuthUser() returns null, this throws NullPointerException.
            asyncEmailAttachmentRec = new AsyncEmailAttachment(asyncEmailId, file.getName(),
                    IOUtils.toByteArray(in),
                    SessionUtil.getAuthUser().getOperatorId(), SessionUtil.getAuthUser().getAcctId());

            add(asyncEmailAttachmentRec);

        } catch (IOException ioe) {
            // Only IOException is caught here, so the caller gets null back instead of an
            // exception; runtime errors from add still propagate.
            log.error("Unable to save async email attachment, asyncEmailId = " + asyncEmailId +
                    ", file name = " + file.getName() +
                    ".  Exception is " + ioe.getMessage());
        }

        return asyncEmailAttachmentRec;
    }
}
