/*
 * Defines the sending contract that JavaMailerImpl, JavaAwsMailerImpl and the routing Mailer
 * implement: plain-text, HTML and attachment messages, with overloads that add cc or bcc
 * recipients. Methods named WithException declare throws Exception; the others declare nothing,
 * and the implementations here catch and log send errors instead of passing them on.
 */
package com.dallebex.core.notify;

import java.io.File;
import java.util.List;

public interface AbstractMailer {
	String getAttachmentFileTempLocation();
	void sendTextEmail(String to, String from, String replyTo, String subject, String text);
	void sendTextEmail(String to, String cc, String from, String replyTo, String subject, String text);
	void sendTextEmailWithException(String to, String cc, String from, String replyTo, String subject, String text) throws Exception;
	void sendHtmlEmail(String to, String from, String replyTo, String subject, String html, String text);
	void sendHtmlEmail(String to, String cc, String from, String replyTo, String subject, String html, String text);
	void sendHtmlEmail(String to, String cc, String bcc, String from, String replyTo, String subject, String html, String text);
	void sendHtmlEmailWithException(String to, String from, String replyTo, String subject, String html, String text) throws Exception;
	void sendHtmlEmailWithException(String to, String cc, String bcc, String from, String replyTo, String subject, String html, String text) throws Exception;
	/**
	 * In the attachment overloads the second argument is bcc, not cc as in the text and HTML
	 * overloads, so callers must not swap them.
	 */
	void sendEmailWithFileAttachment(String to, String from, String replyTo, String subject, String text, List<File> fileAttachment);
	void sendEmailWithFileAttachment(String to, String bcc, String from, String replyTo, String subject, String text, List<File> fileAttachment);
	void sendEmailWithFileAttachmentWithException(String to, String bcc, String from, String replyTo, String subject, String text, List<File> fileList) throws Exception;
}
