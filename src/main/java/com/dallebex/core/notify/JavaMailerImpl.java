/*
 * Sends mail through an injected Spring JavaMailSender. Every send creates a MimeMessage from the
 * sender, parses the from and reply-to strings, adds recipients through addRecipients, builds the
 * body and calls mailSender.send. addRecipients drops an address repeated within or across TO, CC
 * and BCC, keeping its first occurrence in that order. Non-throwing variants wrap the
 * WithException versions and log failures, except the eight-argument HTML send, which builds its
 * message itself and catches only MessagingException. Setting the attachment temp location also
 * tries to create that directory.
 */
package com.dallebex.core.notify;

import com.dallebex.core.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.util.Assert;

public class JavaMailerImpl implements AbstractMailer{
	
	private static final Logger _logger = Logger.getLogger(JavaMailerImpl.class);
	
	/**
	 * Must be injected before any send; every message comes from mailSender.createMimeMessage().
	 */
	private JavaMailSender mailSender;
	private String attachmentFileTempLocation;
	
	@Override
	public String getAttachmentFileTempLocation() {
		return attachmentFileTempLocation;
	}

	/**
	 * The field is set before the directory check, so it keeps the path even when the directory
	 * cannot be created; such failures are only logged. A null path makes the File constructor
	 * throw before the try.
	 */
	public void setAttachmentFileTempLocation(String attachmentFileTempLocation) {
		this.attachmentFileTempLocation = attachmentFileTempLocation;
		File f = new File(attachmentFileTempLocation);

		try {
			if (!f.exists()) {
				if (!f.mkdirs()) {
					_logger.error("Unable to create directory to store temp files related to email attachments. Path:" + f.getAbsolutePath());
				}
			} else if (!f.isDirectory()) {
				_logger.error("Path:" + f.getAbsolutePath() + " is not a directory. Directory required to store temp files related to email attachments.");
			}
		} catch (Exception e) {
			_logger.error("Unable to create directory to store temp files related to email attachments. Path:" + f.getAbsolutePath(), e);
		}
	}

	@Override
	public void sendTextEmail(String to, String from, String replyTo, String subject, String text) {
		sendTextEmail(to, null, from, replyTo, subject, text);
	}

	@Override
	public void sendTextEmail(String to, String cc, String from, String replyTo, String subject, String text) {
		try {
			// Delegating to the throwing variant keeps a single message builder; any exception is
			// logged with the full body text and the caller gets no error.
			sendTextEmailWithException(to, cc, from, replyTo, subject, text);
		} catch (Exception e) {
			_logger.error("Failed to sendTextEmail(), to=" + to + ", cc=" + cc + ", from=" + from + ", subject="+subject+", text="+text, e);
		}
	}

	@Override
	public void sendTextEmailWithException(String to, String cc, String from, String replyTo, String subject,
			String text) throws Exception {
		MimeMessage msg = mailSender.createMimeMessage();
		msg.addFrom(InternetAddress.parse(from));
		msg.setReplyTo(InternetAddress.parse(replyTo));
			
		// Plain-text mail has no bcc; TO and CC are deduplicated together.
		addRecipients(msg, to, cc, null);
		
		msg.setHeader("Content-Type", "text/plain; charset=UTF-8");
		// Subject and body are encoded as UTF-8, so non-ASCII text is kept.
		msg.setSubject(subject, "UTF-8");
		msg.setText(text, "UTF-8");
		
		mailSender.send(msg);
	}

	@Override
	public void sendEmailWithFileAttachment(String to, String from, String replyTo, String subject, String text, List<File> fileList) {
		sendEmailWithFileAttachment(to, null, from, replyTo, subject, text, fileList);
	}

	@Override
	public void sendEmailWithFileAttachment(String to, String bcc, String from, String replyTo, String subject, String text, List<File> fileList) {
		try {
			sendEmailWithFileAttachmentWithException(to, bcc, from, replyTo, subject, text, fileList);
		} catch (Exception e) {
			_logger.error("Failed to sendEmailWithFileAttachment(), to=" + to + ", from=" + from + ", subject="+subject+", text="+text, e);
		}
	}

	@Override
	public void sendEmailWithFileAttachmentWithException(String to, String bcc, String from, String replyTo, String subject,
			String text, List<File> fileList) throws Exception {
		MimeMessage msg = mailSender.createMimeMessage();
		msg.addFrom(InternetAddress.parse(from));
		msg.setReplyTo(InternetAddress.parse(replyTo));
		
		// Attachment mail takes no cc; bcc addresses already present in to are dropped by
		// addRecipients.
		addRecipients(msg, to, null, bcc);
		
		msg.setSubject(subject, "UTF-8");
		msg.setDisposition("attachment");

		// A MimeMultipart built without a subtype is multipart/mixed, so each attachment and the
		// text are separate parts.
		MimeMultipart ma = new MimeMultipart();
		msg.setContent(ma);

		// Attachments go in before the text part. If any file cannot be attached, nothing is sent,
		// and the IOException is passed on to the caller.
		for (File file : fileList) {
			// Example: two files and text "hi" give three parts in the order file1, file2, text.
			try { 
				MimeBodyPart attachment = new MimeBodyPart();
				attachment.attachFile(file);
				ma.addBodyPart(attachment);
			} catch (IOException e) {
				_logger.error("Failed to sendEmailWithFileAttachment() because of a missing file, to=" + to + ", from=" + from + ", subject="+subject+", text="+text + ", missing file = " + file.getName(), e); 
				throw e;
			}
		}
		
		// Null or empty text adds no text part, so a message with no files and no text is sent as
		// an empty multipart.
		if (!StringUtils.isEmpty(text)){
			MimeBodyPart plainText = new MimeBodyPart();
			plainText.setText(text, "UTF-8");
			ma.addBodyPart(plainText);
		}

		mailSender.send(msg);		
	}

	@Override
	public void sendHtmlEmail(String to, String from, String replyTo, String subject, String html, String text) {
		sendHtmlEmail(to, null, from, replyTo, subject, html, text);
	}

	@Override
	public void sendHtmlEmail(String to, String cc, String from, String replyTo, String subject, String html, String text) {
		sendHtmlEmail(to, cc, null, from, replyTo, subject, html, text);
	}
	
	@Override
	public void sendHtmlEmail(String to, String cc, String bcc, String from, String replyTo, String subject, String html, String text) {
		try {
			MimeMessage msg = mailSender.createMimeMessage();
			msg.addFrom(InternetAddress.parse(from));
			msg.setReplyTo(InternetAddress.parse(replyTo));

			addRecipients(msg, to, cc, bcc);
			
			msg.setSubject(subject, "UTF-8");
			
			// In multipart/alternative a client prefers the last part it can show, so plain text
			// goes first as the fallback and HTML second.
			MimeMultipart ma = new MimeMultipart("alternative"); 
			msg.setContent(ma);
				 		
			MimeBodyPart plainText = new MimeBodyPart();
			plainText.setText(text, "UTF-8");
			ma.addBodyPart(plainText);
				 		
			BodyPart htmlPart = new MimeBodyPart();
			htmlPart.setContent(html, "text/html; charset=UTF-8");
			ma.addBodyPart(htmlPart);
		
			mailSender.send(msg);
		} catch (MessagingException e) {
			_logger.error("Failed to sendHtmlEmail(), to=" + to + ", cc=" + cc + ", from=" + from + ", subject="+subject+", html="+html+", text="+text, e);
		}

	}
	
	@Override
	public void sendHtmlEmailWithException(String to, String from, String replyTo, String subject, String html, String text) throws Exception {
		// Passes null for cc and bcc, so only the to recipients are added.
		sendHtmlEmailWithException(to, null, null, from, replyTo, subject, html, text);
	}

	/**
	 * Builds the same two-part alternative message as sendHtmlEmail but lets every exception reach
	 * the caller.
	 */
	@Override
	public void sendHtmlEmailWithException(String to, String cc, String bcc, String from, String replyTo, String subject, String html, String text)
			throws Exception {
		MimeMessage msg = mailSender.createMimeMessage();
		msg.addFrom(InternetAddress.parse(from));
		msg.setReplyTo(InternetAddress.parse(replyTo));

		addRecipients(msg, to, cc, bcc);
		
		msg.setSubject(subject, "UTF-8");

		MimeMultipart ma = new MimeMultipart("alternative"); 
		msg.setContent(ma);
			 		
		MimeBodyPart plainText = new MimeBodyPart();
		plainText.setText(text, "UTF-8");
		ma.addBodyPart(plainText);

		BodyPart htmlPart = new MimeBodyPart();
		htmlPart.setContent(html, "text/html; charset=UTF-8");
		ma.addBodyPart(htmlPart);

		mailSender.send(msg);

	}
	
	private void addRecipients(MimeMessage msg, String to, String cc, String bcc) throws MessagingException {
		Assert.notNull(msg);
		
		// Tracks addresses already added so each recipient appears only once across TO, CC and BCC.
		HashMap<InternetAddress, String> emailsHash = new HashMap<InternetAddress, String>();

		// TO is parsed without an empty check and gets first claim on each address. Example: to
		// "a@x,b@x", cc "b@x,c@x", bcc "a@x" gives TO a,b and CC c, with no BCC header because its
		// deduplicated list is empty.
		msg.addRecipients(Message.RecipientType.TO, getUniqueAddresses(InternetAddress.parse(to), emailsHash));
		
		if (!StringUtil.isEmpty(cc)){
			InternetAddress[] addresses = getUniqueAddresses(InternetAddress.parse(cc), emailsHash);
			// A list made only of addresses already used comes back empty, and then no CC header
			// is added.
			if (addresses != null && addresses.length > 0){
				msg.addRecipients(Message.RecipientType.CC, addresses);
			}
		}
		if (!StringUtil.isEmpty(bcc)){
			InternetAddress[] addresses = getUniqueAddresses(InternetAddress.parse(bcc), emailsHash);
			if (addresses != null && addresses.length > 0){
				msg.addRecipients(Message.RecipientType.BCC, addresses);
			}
		}
	}
	
	/**
	 * Returns the addresses not yet in emailsHash, in input order, and records them there, so the
	 * shared map carries state across the TO, CC and BCC calls. Matching uses InternetAddress
	 * equality, which compares the address part ignoring case and ignores the display name.
	 */
	private InternetAddress[] getUniqueAddresses(InternetAddress[] addresses, HashMap<InternetAddress, String> emailsHash){
		Assert.notNull(emailsHash);
		if (addresses == null || addresses.length == 0){
			// Empty or null input gives an empty array, never null.
			return new InternetAddress[] {};
		}
		List<InternetAddress> uniqueAddress = new ArrayList<InternetAddress>();
		for (InternetAddress addr : addresses){
			if (emailsHash.get(addr) == null){
				// The value "1" only marks presence; the key is what counts.
				emailsHash.put(addr, "1");
				uniqueAddress.add(addr); 
			}
		}
		return uniqueAddress.toArray(new InternetAddress[uniqueAddress.size()]);
	}

	public void setMailSender(JavaMailSender mailSender) {
		this.mailSender = mailSender;
	}
}
