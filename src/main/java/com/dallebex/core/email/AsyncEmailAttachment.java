/*
 * Keeps one attachment of a queued email, with its file name, raw bytes and owner ids, as a row of
 * AsyncEmailAttachments. It is built once through the full constructor and then only read, apart
 * from the dates set through Persistent.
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

/**
 * A file attached to an AsyncEmail; the content is kept as a BLOB.
 * NOTE that this uses a database sequence (AsyncEmailAttachmentIdSeq) for the asyncEmailAttachmentId.
 */
@Entity
@Table(name = "AsyncEmailAttachments")
public class AsyncEmailAttachment implements Persistent {

    /**
     * Null until Hibernate saves the row and draws the next value of the sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ASYNC_EMAIL_ATTACHMENT_SEQ_GEN")
    @GenericGenerator(
            name = "ASYNC_EMAIL_ATTACHMENT_SEQ_GEN",
            strategy = "sequence",
            parameters = @Parameter(name = "sequence",
                    value = "AsyncEmailAttachmentIdSeq"))
    private Long asyncEmailAttachmentId;
    /**
     * A plain id column, not a mapped association, so the parent email is found by this value and
     * needs its own id first.
     */
    private Long asyncEmailId;
    private String fileName;
    @Lob
    private byte[] content;
    private Long operatorId;
    private Long acctId;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateAdded;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModified;

    public AsyncEmailAttachment() {
    }

    /**
     * The byte array is stored as passed, not copied, so later writes to it change the
     * attachment's content.
     */
    public AsyncEmailAttachment(Long asyncEmailId, String fileName, byte[] content, Long operatorId, Long acctId) {
        this.asyncEmailId = asyncEmailId;
        this.fileName = fileName;
        this.content = content;
        this.operatorId = operatorId;
        this.acctId = acctId;
    }

    public Long getAsyncEmailAttachmentId() {
        return asyncEmailAttachmentId;
    }

    public Long getAsyncEmailId() {
        return asyncEmailId;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the stored array itself, so a change to it changes the entity's content.
     */
    public byte[] getContent() {
        return content;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public Long getAcctId() {
        return acctId;
    }

    /**
     * The date accessors fulfil Persistent so the save and update hooks can stamp them.
     */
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
