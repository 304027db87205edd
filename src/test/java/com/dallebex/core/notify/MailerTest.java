/*
 * Sends mail through Mailer to GreenMail's SMTP and SMTPS servers, with the aws.ses.mailer.enabled
 * setting choosing JavaMailerImpl or JavaAwsMailerImpl. Each send test mails a text, an HTML and
 * an attachment message and checks the headers and bodies of the four messages GreenMail receives.
 * A third test points the AWS mailer at a port nothing listens on and expects an exception and no
 * stored mail. The default javax.mail session is created once before any test so GreenMail can't
 * create it first.
 */
package com.dallebex.core.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallebex.core.config.MemoryConfigManagerImpl;

import java.io.File;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.mail.Address;
import javax.mail.Message.RecipientType;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mail.javamail.JavaMailSenderImpl;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

public class MailerTest {

    /**
     * Every address is at localhost, which GreenMail accepts as local delivery.
     */
    private static final String TO = "ops@localhost";
    private static final String CC = "audit@localhost";
    private static final String FROM = "no-reply@localhost";
    private static final String REPLY_TO = "support@localhost";

    /**
     * The rule starts both servers for each test and stops them after, so the received messages
     * counted in a test are that test's own.
     */
    @Rule
    public GreenMailRule greenMail = new GreenMailRule(new ServerSetup[] {ServerSetupTest.SMTP, ServerSetupTest.SMTPS});

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void createDefaultSessionAsAwsMailerDoes() {
        // JavaAwsMailerImpl shares the JVM-wide default session; GreenMail creates that session from
        // its own properties when it stores its first mail unless it already exists.
        Session.getDefaultInstance(System.getProperties());
    }

    @Test
    public void sendsThroughJavaMailerOverSmtp() throws Exception {
        JavaMailSenderImpl sender = new JavaMailSenderImpl();
        sender.setHost("localhost");
        sender.setPort(ServerSetupTest.SMTP.getPort());
        JavaMailerImpl javaMailer = new JavaMailerImpl();
        javaMailer.setMailSender(sender);
        // With the flag false Mailer has to use the Java mailer; the AWS mailer is null here.
        sendAndCheck(mailer(false, javaMailer, null));
    }

    @Test
    public void sendsThroughAwsMailerOverSmtps() throws Exception {
        // The same user name and password that awsMailer sets, so SMTPS authentication succeeds.
        greenMail.setUser("mailer", "secret");
        sendAndCheck(mailer(true, null, awsMailer(ServerSetupTest.SMTPS.getPort())));
    }

    @Test
    public void awsMailerReportsFailedSend() throws Exception {
        // A port the OS handed out and then released when the socket closed at the end of the try,
        // so nothing is expected to listen on it.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            awsMailer(closedPort).sendTextEmailWithException(TO, null, FROM, REPLY_TO, "lost", "lost");
            fail("a send to a port nobody listens on must fail");
        } catch (Exception expected) {
            // The failed send must not leave any message on GreenMail.
            assertEquals(0, greenMail.getReceivedMessages().length);
        }
    }

    /**
     * Config and credentials are set before init, which is called last; the credentials match the
     * GreenMail user.
     */
    private JavaAwsMailerImpl awsMailer(int port) throws Exception {
        // GreenMail's certificate is self-signed; the mailer's session takes javax.mail settings from system properties.
        System.setProperty("mail.smtps.ssl.trust", "*");
        Map<String, String> config = new HashMap<String, String>();
        config.put("aws.email.smtp.host", "localhost");
        config.put("aws.email.smtp.port", String.valueOf(port));
        JavaAwsMailerImpl awsMailer = new JavaAwsMailerImpl();
        awsMailer.setConfigManager(new MemoryConfigManagerImpl(config));
        awsMailer.setSmtpUsername("mailer");
        awsMailer.setSmtpPassword("secret");
        awsMailer.init();
        return awsMailer;
    }

    /**
     * Mailer gets a config holding only the AWS flag; the mailer not chosen is passed as null.
     */
    private Mailer mailer(boolean aws, AbstractMailer javaMailer, AbstractMailer awsMailer) {
        Mailer mailer = new Mailer();
        mailer.setConfigManager(new MemoryConfigManagerImpl(
                Collections.singletonMap("aws.ses.mailer.enabled", String.valueOf(aws))));
        mailer.setJavaMailer(javaMailer);
        mailer.setJavaAwsMailer(awsMailer);
        return mailer;
    }

    private void sendAndCheck(Mailer mailer) throws Exception {
        // The file lives in the TemporaryFolder and is removed after the test; its text
        // "a,b\n1,2\n" is read back from the attachment below.
        File report = dir.newFile("report.csv");
        FileUtils.writeStringToFile(report, "a,b\n1,2\n", "UTF-8");
        mailer.sendTextEmail(TO, CC, FROM, REPLY_TO, "text", "plain body");
        mailer.sendHtmlEmail(TO, FROM, REPLY_TO, "html", "<b>bold body</b>", "fallback body");
        mailer.sendEmailWithFileAttachment(TO, FROM, REPLY_TO, "file", "see attached", Collections.singletonList(report));

        // Waits up to 5000 ms for four messages: the text mail delivered once for TO and once for
        // CC, plus one HTML and one attachment mail.
        assertTrue(greenMail.waitForIncomingEmail(5000, 4));
        MimeMessage[] received = greenMail.getReceivedMessages();
        // one copy of the text mail each for TO and CC
        assertEquals(4, received.length);
        // Keyed by subject, so the two copies of "text" fold into one entry; both copies carry the
        // same headers, so which one stays doesn't matter.
        Map<String, MimeMessage> bySubject = new HashMap<String, MimeMessage>();
        for (MimeMessage message : received) {
            assertEquals(FROM, address(message.getFrom()));
            assertEquals(REPLY_TO, address(message.getReplyTo()));
            assertEquals(TO, address(message.getRecipients(RecipientType.TO)));
            bySubject.put(message.getSubject(), message);
        }
        assertEquals(CC, address(bySubject.get("text").getRecipients(RecipientType.CC)));
        assertEquals("plain body", content(bySubject.get("text")));
        // The HTML mail is multipart with the plain fallback first and the HTML second, joined
        // here as "fallback body|<b>bold body</b>".
        assertEquals("fallback body|<b>bold body</b>", content(bySubject.get("html")));
        String withFile = content(bySubject.get("file"));
        // Checked with contains since the attachment text runs on past "a,b" with the second line
        // of the file.
        assertTrue(withFile, withFile.contains("see attached") && withFile.contains("report.csv=a,b"));
    }

    private static String address(Address[] addresses) {
        // Each header checked must hold exactly one address.
        assertEquals(1, addresses.length);
        return ((InternetAddress) addresses[0]).getAddress();
    }

    /** Text of a part; a multipart's parts joined with '|', an attachment as name=content. */
    private static String content(Part part) throws Exception {
        Object content = part.getContent();
        // Nested multiparts are handled by calling this method again on each body part.
        if (content instanceof Multipart) {
            Multipart multipart = (Multipart) content;
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < multipart.getCount(); i++) {
                text.append(i > 0 ? "|" : "").append(content(multipart.getBodyPart(i)));
            }
            return text.toString();
        }
        // Content that isn't a String is read as an InputStream in UTF-8; trim drops the trailing
        // line breaks a transfer adds.
        String text = content instanceof String ? ((String) content).trim() : org.apache.commons.io.IOUtils.toString((java.io.InputStream) content, "UTF-8").trim();
        // Parts with a file name are prefixed with it, e.g. report.csv=a,b.
        return part.getFileName() != null ? part.getFileName() + "=" + text : text;
    }
}
