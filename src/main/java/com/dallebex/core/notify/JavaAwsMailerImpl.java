/*
 * Sends mail through the Amazon SES SMTP interface with JavaMail. init() reads host, port and
 * protocol from ConfigManager, writes them into the system properties and creates the shared
 * Session. Each send method then creates a MimeMessage on that session, hands it to
 * MailerMessageGenerator and passes the returned message to send(), which opens a Transport with
 * the setter-supplied credentials, sends and closes it. Overloads with fewer arguments delegate
 * with null cc or bcc, and methods without WithException catch and log every exception while the
 * others propagate it.
 */
package com.dallebex.core.notify;

import com.dallebex.core.config.ConfigManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JavaAwsMailerImpl implements AbstractMailer {

	private static final Logger log = LoggerFactory.getLogger(JavaAwsMailerImpl.class);

	/**
	 * Config keys read once in init(); a missing key falls back to the default passed beside it.
	 */
	private static final String AWS_EMAIL_SMTP_HOST = "aws.email.smtp.host";
	private static final String AWS_EMAIL_SMTP_PORT = "aws.email.smtp.port";
	private static final String AWS_EMAIL_SMTP_PROTOCOL = "aws.email.smtp.protocol";

	/**
	 * Credentials come only from the setters and are read on every send(), so changing them after
	 * init() applies to the next message.
	 */
	private String smtpUsername;
	private String smtpPassword;
	private String smtpHost;
	private String smtpPort;
	private String smtpProtocol;
	
	private String attachmentFileTempLocation;
	private ConfigManager configManager;
	/**
	 * Built by init() and shared by every send; send() calls session.getTransport(), so init()
	 * must run before any message is sent.
	 */
	private Session session;

	/**
	 * Precondition: setConfigManager has been called, since the first step reads from
	 * configManager.
	 */
	public void init() throws IOException {
		smtpHost = configManager.getConfigString(AWS_EMAIL_SMTP_HOST, "email-smtp.us-west-2.amazonaws.com");
		smtpPort = configManager.getConfigString(AWS_EMAIL_SMTP_PORT, "465");
		smtpProtocol = configManager.getConfigString(AWS_EMAIL_SMTP_PROTOCOL, "smtps");

		// Create a Properties object to contain connection configuration information.
		Properties props = System.getProperties();
		// System.getProperties() returns the JVM-wide properties object, so these entries are set
		// globally. The port key is built from the protocol: with the defaults it becomes
		// mail.smtps.port=465.
		props.put("mail.transport.protocol", smtpProtocol);
		props.put("mail." + smtpProtocol + ".port", smtpPort);

		// Set properties indicating that we want to use STARTTLS to encrypt the connection.
		// The SMTP session will begin on an unencrypted connection, and then the client
		// will issue a STARTTLS command to upgrade to an encrypted connection.
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.starttls.enable", "true");
		props.put("mail.smtp.starttls.required", "true");

		// Create a Session object to represent a mail session with the specified properties.
		session = Session.getDefaultInstance(props);
	}

	@Override
	public void sendTextEmail(String to, String from, String replyTo, String subject, String text) {
		sendTextEmail(to, null, from, replyTo, subject, text);
	}

	@Override
	public void sendTextEmail(String to, String cc, String from, String replyTo, String subject, String text) {
		log.info("Trying to send email to recipient={} for subject={}", to, subject);
		// Each call builds a fresh message on the shared session, so separate sends do not share
		// message state.
		MimeMessage mimeMessage = new MimeMessage(session);
		try {
			// The generator's return value replaces the local message, and that returned instance
			// is what gets sent.
			mimeMessage = MailerMessageGenerator.generateTextEmail(mimeMessage, to, cc, from, replyTo, subject, text);
			send(mimeMessage);
		} catch (Exception e) {
			// The caller sees no error; only the exception message is logged, and a failure inside
			// send() has already been logged once there.
			log.error("Unable to send email for receipients={} , reason={}", to, e.getMessage());
		}
	}

	/**
	 * Same steps as the logging overload, but any exception from the generator or send() reaches
	 * the caller.
	 */
	@Override
	public void sendTextEmailWithException(String to, String cc, String from, String replyTo, String subject,
			String text) throws Exception {
		log.info("Trying to send email to recipient={} for subject={}", to, subject);
		MimeMessage mimeMessage = new MimeMessage(session);
		mimeMessage = MailerMessageGenerator.generateTextEmail(mimeMessage, to, cc, from, replyTo, subject, text);
		send(mimeMessage);
	}

	@Override
	public void sendHtmlEmail(String to, String from, String replyTo, String subject, String html, String text) {
		sendHtmlEmail(to, null, from, replyTo, subject, html, text);
	};

	@Override
	public void sendHtmlEmail(String to, String cc, String from, String replyTo, String subject, String html,
			String text) {
		// Passes bcc as null, so every HTML overload ends in the eight-argument version.
		sendHtmlEmail(to, cc, null, from, replyTo, subject, html, text);
	}

	@Override
	public void sendHtmlEmail(String to, String cc, String bcc, String from, String replyTo, String subject,
			String html, String text) {
		log.info("Trying to send email to recipient={} for subject={}", to, subject);
		MimeMessage mimeMessage = new MimeMessage(session);
		try {
			mimeMessage = MailerMessageGenerator.generateHtmlEmail(mimeMessage, to, cc, bcc, from, replyTo, subject, html, text);
			send(mimeMessage);
		} catch (Exception e) {
			log.error("Unable to send email for receipients={} , reason={}", to, e.getMessage());
		}
	};

	@Override
	public void sendHtmlEmailWithException(String to, String from, String replyTo, String subject, String html,
			String text) throws Exception {
		// Passes null for both cc and bcc.
		sendHtmlEmailWithException(to, null, null, from, replyTo, subject, html, text);
	};

	@Override
	public void sendHtmlEmailWithException(String to, String cc, String bcc, String from, String replyTo,
			String subject, String html, String text) throws Exception {
		log.info("Trying to send email to recipient={} for subject={}", to, subject);
		MimeMessage mimeMessage = new MimeMessage(session);
		mimeMessage = MailerMessageGenerator.generateHtmlEmail(mimeMessage, to, cc, bcc, from, replyTo, subject, html, text);
		send(mimeMessage);
	}

	@Override
	public void sendEmailWithFileAttachment(String to, String from, String replyTo, String subject, String text,
			List<File> fileList) {
		sendEmailWithFileAttachment(to, null, from, replyTo, subject, text, fileList);
	}

	
	/**
	 * Wraps the throwing variant so attachment and send errors are logged here rather than
	 * propagated.
	 */
	@Override
	public void sendEmailWithFileAttachment(String to, String bcc, String from, String replyTo, String subject,
			String text, List<File> fileList) {
		try {
			sendEmailWithFileAttachmentWithException(to, bcc, from, replyTo, subject, text, fileList);
		} catch (Exception e) {
			log.error("Unable to send email for receipients={} , reason={}", to, e.getMessage());
		}
	}

	@Override
	public void sendEmailWithFileAttachmentWithException(String to, String bcc, String from, String replyTo, String subject, String text,
			List<File> fileList) throws Exception {
		log.info("Trying to send email to recipient={} for subject={}", to, subject);
		MimeMessage mimeMessage = new MimeMessage(session);
		// Attachment mail has no cc; bcc goes to the generator instead.
		mimeMessage = MailerMessageGenerator.generateEmailWithFileAttachment(mimeMessage, to, bcc, from, replyTo, subject, text, fileList);
		send(mimeMessage);
	}
	

	/**
	 * Sends the message through the configured SMTP server; send failures are logged and thrown.
	 */
	private void send(MimeMessage message) throws Exception {

		// Create a transport.
		Transport transport = session.getTransport();

		// Send the message.
		try {
			// Connect to Amazon SES using the configured SMTP username and password.
			log.debug("Attempting to send an email through the Amazon SES SMTP interface...");
			// A new connection is opened per message and closed in finally, so it is released even
			// when connect or sendMessage throws.
			transport.connect(smtpHost, smtpUsername, smtpPassword);

			// Send the email.
			transport.sendMessage(message, message.getAllRecipients());
		} catch (Exception e) {
			// Logs and rethrows, so throwing callers see the original exception while logging
			// callers log it a second time.
			log.error("Unable to send email for receipients={} using Amazon SES SMTP interface, reason={}", message.getAllRecipients(), e.getMessage());
			throw e;
		} finally {
			// Close and terminate the connection.
			transport.close();
		}
	}
	
	public void setSmtpUsername(String smtpUsername) {
		this.smtpUsername = smtpUsername;
	}

	public void setSmtpPassword(String smtpPassword) {
		this.smtpPassword = smtpPassword;
	}

	/**
	 * Only stored and returned by the getter; nothing in this class writes files there.
	 */
	public void setAttachmentFileTempLocation(String attachmentFileTempLocation) {
		this.attachmentFileTempLocation = attachmentFileTempLocation;
	}
	
	@Override
	public String getAttachmentFileTempLocation() {
		return this.attachmentFileTempLocation;
	}
	
	/**
	 * Must be set before init(), which is where the value is first read.
	 */
	public void setConfigManager(ConfigManager configManager) {
		this.configManager = configManager;
	}
	
}
