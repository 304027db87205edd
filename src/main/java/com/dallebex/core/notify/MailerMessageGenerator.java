/*
 * Fills a caller-supplied MimeMessage in one of three shapes: plain text, a multipart/alternative
 * with a text part and an HTML part, or a mixed multipart of file attachments followed by optional
 * text. Each public method parses the sender and reply-to with InternetAddress.parse and then
 * passes recipients to addRecipients. That method shares one map across To, Cc and Bcc, so an
 * address already placed in an earlier field is dropped from later ones. The message is returned
 * unsent, and parse or messaging failures reach the caller as exceptions.
 */
package com.dallebex.core.notify;

import com.dallebex.core.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

public class MailerMessageGenerator {
    private static final Logger log = Logger.getLogger(MailerMessageGenerator.class);

    /**
     * Fills the given message with sender, reply-to, recipients, subject and plain text body.
     *
     * @return the given message
     */
    public static MimeMessage generateTextEmail(MimeMessage msg, String to, String cc, String from, String replyTo, String subject, String text) throws Exception {
        // From
        msg.addFrom(InternetAddress.parse(from));

        // Reply-To
        msg.setReplyTo(InternetAddress.parse(replyTo));

        // To/CC
        addRecipients(msg, to, cc, null);

        // Declares UTF-8 so the header matches the charset used for the subject and body below.
        msg.setHeader("Content-Type", "text/plain; charset=UTF-8");

        // Subject
        msg.setSubject(subject, "UTF-8");

        // TEXT
        msg.setText(text, "UTF-8");

        return msg;
    }

    /**
     * Converts a text/html email to a MimeMessage so that it can later be sent
     *
     * @return Returns a MimeMessage
     */
    public static MimeMessage generateHtmlEmail(MimeMessage msg, String to, String cc, String bcc, String from, String replyTo, String subject, String html, String text) throws Exception {
        // From
        msg.addFrom(InternetAddress.parse(from));

        // Reply-To
        msg.setReplyTo(InternetAddress.parse(replyTo));

        // To/CC/BCC
        addRecipients(msg, to, cc, bcc);

        // Subject
        msg.setSubject(subject, "UTF-8");

        // Content
        MimeMultipart multipart = new MimeMultipart("alternative");
        // The multipart is attached before it is filled; the later addBodyPart calls change the
        // same object the message already holds.
        msg.setContent(multipart);

        // Text
        MimeBodyPart mbp = new MimeBodyPart();
        // Part order matters in multipart/alternative, because readers prefer the last part they
        // can render, so plain text goes first as the fallback and HTML last.
        mbp.setText(text, "UTF-8");
        multipart.addBodyPart(mbp);

        // HTML
        BodyPart messageBodyPart = new MimeBodyPart();
        messageBodyPart.setContent(html, "text/html; charset=UTF-8");
        multipart.addBodyPart(messageBodyPart);

        return msg;
    }

    /**
     * Attaches every file in fileList as its own part, in list order, followed by the text unless it
     * is empty. A null list throws NullPointerException.
     */
    public static MimeMessage generateEmailWithFileAttachment(MimeMessage msg, String to, String bcc, String from, String replyTo, String subject, String text, List<File> fileList) throws Exception {
        // From
        msg.addFrom(InternetAddress.parse(from));

        // Reply-To
        msg.setReplyTo(InternetAddress.parse(replyTo));

        // To/BCC
        addRecipients(msg, to, null, bcc);

        // Subject
        msg.setSubject(subject, "UTF-8");

        // Disposition
        msg.setDisposition(Part.ATTACHMENT);

        // The no-argument MimeMultipart has subtype "mixed", which suits independent attachments.
        MimeMultipart multipart = new MimeMultipart();
        msg.setContent(multipart);

        for (File file : fileList) {
            try {
                MimeBodyPart part = new MimeBodyPart();
                part.attachFile(file);
                multipart.addBodyPart(part);
            } catch (IOException e) {
                // The log line carries the recipients, subject and full text for diagnosis, and
                // the exception is rethrown. Parts attached before the failing file remain in the
                // multipart, so the caller should discard the message.
                log.error("Failed to generateEmailWithFileAttachment() because of a missing file, to=" + to + ", from=" + from + ", subject=" + subject + ", text=" + text + ", missing file = " + file.getName(), e);
                throw e;
            }
        }

        // Text
        if (!StringUtil.isEmpty(text)) {
            // Because it is added after the loop, the text is the last part; an empty or null text
            // leaves a message of attachments only.
            MimeBodyPart textPart = new MimeBodyPart();
            textPart.setText(text, "UTF-8");
            multipart.addBodyPart(textPart);
        }

        return msg;
    }

    /**
     * Adds the message recipients and removes any email address duplicates
     */
    private static void addRecipients(MimeMessage msg, String to, String cc, String bcc) throws MessagingException {
        Assert.notNull(msg);

        HashMap<InternetAddress, String> emailsHash = new HashMap<InternetAddress, String>();

        // To
        msg.addRecipients(Message.RecipientType.TO, getUniqueAddresses(InternetAddress.parse(to), emailsHash));

        // Cc
        if (!StringUtil.isEmpty(cc)) {
            InternetAddress[] addresses = getUniqueAddresses(InternetAddress.parse(cc), emailsHash);

            // After deduplication every Cc address may already be in To, and the empty result is
            // then not added.
            if (null != addresses && addresses.length > 0) {
                msg.addRecipients(Message.RecipientType.CC, addresses);
            }
        }

        // Bcc
        if (!StringUtil.isEmpty(bcc)) {
            InternetAddress[] addresses = getUniqueAddresses(InternetAddress.parse(bcc), emailsHash);

            if (null != addresses && addresses.length > 0) {
                msg.addRecipients(Message.RecipientType.BCC, addresses);
            }
        }
    }

    /**
     * Returns the addresses not yet in emailsHash, in input order, recording each one as it is
     * kept, so repeats within one list are also dropped. Null or empty input gives an empty array,
     * never null.
     */
    private static InternetAddress[] getUniqueAddresses(InternetAddress[] addresses, HashMap<InternetAddress, String> emailsHash) {
        Assert.notNull(emailsHash);

        if (null != addresses && addresses.length != 0) {
            List<InternetAddress> uniqueAddress = new ArrayList<InternetAddress>();
            for (InternetAddress addr : addresses) {
                if (emailsHash.get(addr) == null) {
                    // The value is only a marker; presence is tested by get returning non-null.
                    emailsHash.put(addr, "1");
                    uniqueAddress.add(addr);
                }
            }

            return uniqueAddress.toArray(new InternetAddress[uniqueAddress.size()]);
        }

        return new InternetAddress[]{};
    }
}
