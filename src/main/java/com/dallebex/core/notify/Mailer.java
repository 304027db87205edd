/*
 * Routes every AbstractMailer call to one of two injected mailers, chosen on each call by the
 * boolean config key aws.ses.mailer.enabled: true selects javaAwsMailer, anything else javaMailer.
 * The flag is read again on every call rather than cached here, and arguments and exceptions pass
 * through unchanged. configManager and the mailer that gets selected must be set before use.
 */
package com.dallebex.core.notify;

import com.dallebex.core.config.ConfigManager;

import java.io.File;
import java.util.List;

public class Mailer implements AbstractMailer {
	
	/**
	 * Read with default false, so an absent key sends through javaMailer.
	 */
	private static final String AWS_SES_MAILER_ENABLED = "aws.ses.mailer.enabled";
	public static final String DEFAULT_MAIL_ADDRESS_KEY="mailer.from.address";
	public static final String DEFAULT_FROM_ADDRESS = "no-reply@mailer.example";
	
	private ConfigManager configManager;
	
	private AbstractMailer javaAwsMailer;
	private AbstractMailer javaMailer;

	/**
	 * Example: with aws.ses.mailer.enabled=true this returns javaAwsMailer, otherwise javaMailer;
	 * if the selected backend was never set, the routed call fails.
	 */
	public AbstractMailer getMailer() {
		return isAwsEnv() ? javaAwsMailer : javaMailer;
	}
	
	@Override
	public String getAttachmentFileTempLocation() {
		// The temp location comes from the selected backend, so it can change when the flag
		// changes.
		return getMailer().getAttachmentFileTempLocation();
	}
	
	@Override
	public void sendTextEmail(String to, String from, String replyTo, String subject, String text) {
		// Overloads forward unchanged; the selected backend fills in the null cc or bcc itself.
		getMailer().sendTextEmail(to, from, replyTo, subject, text);
	}

	@Override
	public void sendTextEmail(String to, String cc, String from, String replyTo, String subject, String text) {
		getMailer().sendTextEmail(to, cc, from, replyTo, subject, text);
	}

	@Override
	public void sendTextEmailWithException(String to, String cc, String from, String replyTo, String subject,
			String text) throws Exception {
		getMailer().sendTextEmailWithException(to, cc, from, replyTo, subject, text);
	}

	@Override
	public void sendHtmlEmail(String to, String from, String replyTo, String subject, String html, String text) {
		getMailer().sendHtmlEmail(to, from, replyTo, subject, html, text);
	}

	@Override
	public void sendHtmlEmail(String to, String cc, String from, String replyTo, String subject, String html,
			String text) {
		getMailer().sendHtmlEmail(to, cc, from, replyTo, subject, html, text);
	}

	@Override
	public void sendHtmlEmail(String to, String cc, String bcc, String from, String replyTo, String subject,
			String html, String text) {
		getMailer().sendHtmlEmail(to, cc, bcc, from, replyTo, subject, html, text);
	}

	@Override
	public void sendHtmlEmailWithException(String to, String from, String replyTo, String subject, String html,
			String text) throws Exception {
		getMailer().sendHtmlEmailWithException(to, from, replyTo, subject, html, text);
	}

	@Override
	public void sendHtmlEmailWithException(String to, String cc, String bcc, String from, String replyTo,
			String subject, String html, String text) throws Exception {
		getMailer().sendHtmlEmailWithException(to, cc, bcc, from, replyTo, subject, html, text);
	}

	@Override
	public void sendEmailWithFileAttachment(String to, String from, String replyTo, String subject, String text,
			List<File> fileList) {
		getMailer().sendEmailWithFileAttachment(to, from, replyTo, subject, text, fileList);
	}

	@Override
	public void sendEmailWithFileAttachment(String to, String bcc, String from, String replyTo, String subject,
			String text, List<File> fileList) {
		getMailer().sendEmailWithFileAttachment(to, bcc, from, replyTo, subject, text, fileList);
	}

	@Override
	public void sendEmailWithFileAttachmentWithException(String to, String bcc, String from, String replyTo,
			String subject, String text, List<File> fileList) throws Exception {
		// Exceptions from the backend pass straight through; this class adds no handling of its
		// own.
		getMailer().sendEmailWithFileAttachmentWithException(to, bcc, from, replyTo, subject, text, fileList);
	}
	
	private boolean isAwsEnv() {
		return configManager.getConfigBoolean(AWS_SES_MAILER_ENABLED, false);
	}

	/**
	 * Must be set before any call, since every routed call reads the flag through it.
	 */
	public void setConfigManager(ConfigManager configManager) {
		this.configManager = configManager;
	}

	public void setJavaAwsMailer(AbstractMailer javaAwsMailer) {
		this.javaAwsMailer = javaAwsMailer;
	}

	public void setJavaMailer(AbstractMailer javaMailer) {
		this.javaMailer = javaMailer;
	}
	
}
