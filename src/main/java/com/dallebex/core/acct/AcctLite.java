/*
 * Maps the basic columns of the Accts table to a serializable JPA entity whose only logic is
 * identity: equality and hashing use the account id alone. Hibernate fills the fields directly,
 * because @Id sits on a field, and custom user types convert the type and status columns into
 * AcctType and AcctStatus objects. The interfaces add account-id and operator-id accessors, plus
 * date-added and date-modified accessors that let shared code stamp the row dates.
 */
package com.dallebex.core.acct;

import com.dallebex.core.db.AcctIdLimited;
import com.dallebex.core.db.OperatorIdLimited;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Type;

@Entity
@Table(name= "Accts")
public class AcctLite implements AcctIdLimited, OperatorIdLimited, Serializable {



    @Id
    private Long acctId;
    private String name;
    private Long operatorId;
    /**
     * The Hibernate yes_no type stores this boolean as a Y or N character column rather than a
     * numeric or bit column.
     */
    @Type(type="yes_no")
    private boolean plmnOtaEnabled;
    @Type(type = "com.dallebex.core.dal.AcctTypeEnumUserType")
    private AcctType acctType;
    @Type(type = "com.dallebex.core.dal.AcctStatusStringEnumUserType")
    private AcctStatus status;



    private String acctManagementSystemId;  //the id in the acct mgmt sys
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateAdded;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModified;


    /**
     * JPA needs a no-argument constructor to create the instance before it sets the fields.
     */
    public AcctLite() {
    }

    @Override
    public Long getAcctId() {
        return acctId;
    }

    public void setAcctId(Long acctId) {
        this.acctId = acctId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAcctManagementSystemId() {
        return acctManagementSystemId;
    }

    public void setAcctManagementSystemId(String acctManagementSystemId) {
        this.acctManagementSystemId = acctManagementSystemId;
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


    public AcctType getAcctType() {
        return acctType;
    }

    public void setAcctType(AcctType acctType) {
        this.acctType = acctType;
    }

    @Override
    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public AcctStatus getStatus() {
        return status;
    }

    public void setStatus(AcctStatus status) {
        this.status = status;
    }

    public boolean isPlmnOtaEnabled() {
        return plmnOtaEnabled;
    }

    public void setPlmnOtaEnabled(boolean plmnOtaEnabled) {
        this.plmnOtaEnabled = plmnOtaEnabled;
    }

    /**
     * Only acctId is compared, so two loaded copies of the same row are equal even if their names
     * or statuses differ, and two new instances whose ids are both null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so an AcctSpecial or any subclass instance with the same id
        // is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        AcctLite that = (AcctLite) o;

        if (acctId != null ? !acctId.equals(that.acctId) : that.acctId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal objects share a hash, and a null id
        // hashes to 0.
        return acctId != null ? acctId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // acctManagementSystemId is left out of this text even though it is a mapped field.
        return "AcctLite{" +
                "acctId=" + acctId +
                ", name='" + name + '\'' +
                ", operatorId=" + operatorId +
                ", acctType=" + acctType +
                ", status=" + status +
                ", plmnOtaEnabled=" + plmnOtaEnabled +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                '}';
    }
}
