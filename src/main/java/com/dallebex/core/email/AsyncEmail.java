/*
 * Keeps an email with its addresses, subject, HTML and plain-text bodies, and the operator and
 * account it belongs to, as a row of AsyncEmails. The full constructor builds a new email, and
 * afterwards only the status and the two dates can change.
 */
package com.dallebex.core.email;

import com.dallebex.core.db.Persistent;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

/**
 * An outgoing email queued for sending later; it starts PENDING.
 * NOTE that this uses a database sequence (AsyncEmailIdSeq) for the asyncEmailId.
 */
@Entity
@Table(name = "AsyncEmails")
public class AsyncEmail implements Persistent {

    /**
     * Null until the row is saved, so code that links an attachment to this email can only read
     * the id after the save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ASYNC_EMAIL_SEQ_GEN")
    @GenericGenerator(
            name = "ASYNC_EMAIL_SEQ_GEN",
            strategy = "sequence",
            parameters = @Parameter(name = "sequence",
                    value = "AsyncEmailIdSeq"))
    private Long asyncEmailId;
    private String toAddr;
    private String cc;
    private String bcc;
    private String fromAddr;
    private String replyTo;
    private String subject;
    /**
     * Both bodies are large objects, so their length is not bounded by a normal string column.
     */
    @Lob
    private String html;
    @Lob
    private String text;
    private Long operatorId;
    private Long acctId;
    /**
     * Stored as its text form through GenericStringEnumUserType, with AsyncEmailAttachment's enum
     * class name as the parameter; a null status is written as SQL NULL.
     */
    @Type(type = "com.dallebex.core.db.GenericStringEnumUserType",
            parameters = @Parameter(name = "enumClassName", value = "com.dallebex.core.email.AsyncEmailSendStatus"))
    private AsyncEmailSendStatus status;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateAdded;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModified;

    /**
     * For Hibernate loading rows, and unlike the full constructor it leaves the status null.
     */
    public AsyncEmail() {
    }

    /**
     * Every field is copied as given with no checks, and the id and both dates stay null until the
     * save.
     */
    public AsyncEmail(String toAddr, String cc, String bcc, String fromAddr, String replyTo, String subject,
                      String html, String text, Long operatorId, Long acctId) {
        this.toAddr = toAddr;
        this.cc = cc;
        this.bcc = bcc;
        this.fromAddr = fromAddr;
        this.replyTo = replyTo;
        this.subject = subject;
        this.html = html;
        this.text = text;
        this.operatorId = operatorId;
        this.acctId = acctId;
        this.status = AsyncEmailSendStatus.PENDING;
    }

    public Long getAsyncEmailId() {
        return asyncEmailId;
    }

    public String getToAddr() {
        return toAddr;
    }

    public String getCc() {
        return cc;
    }

    public String getBcc() {
        return bcc;
    }

    public String getFromAddr() {
        return fromAddr;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public String getSubject() {
        return subject;
    }

    public String getHtml() {
        return html;
    }

    public String getText() {
        return text;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public Long getAcctId() {
        return acctId;
    }

    public AsyncEmailSendStatus getStatus() {
        return status;
    }

    /**
     * The only setter for the mail fields, so after construction only the send status moves, for
     * example from PENDING on.
     */
    public void setStatus(AsyncEmailSendStatus status) {
        this.status = status;
    }

    @Override
    public Date getDateAdded() {
        return dateAdded;
    }

    @Override
    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public Date getDateModified() {
        return dateModified;
    }

    @Override
    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }
}
