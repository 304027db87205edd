/*
 * Gives a second JPA entity on the same Accts table as AcctLite, with a defaultRatePlanId column
 * in place of the OTA flag and the management-system id. Hibernate fills the fields directly
 * through the field-level @Id, and custom user types turn the type and status columns into
 * AcctType and AcctStatus objects. Unlike AcctLite, equality covers nearly every field, so two
 * instances for the same row stop being equal once any compared value changes. Fixed id constants
 * are exposed for other code to compare against.
 */
package com.dallebex.core.acct;

import com.dallebex.core.db.AcctIdLimited;
import com.dallebex.core.db.AcctSpecialAccess;
import com.dallebex.core.db.OperatorIdLimited;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Type;

/**
 * Lightweight mapping of an Acct's basic fields on the Accts table.
 */
@Entity
@Table(name = "Accts")
public class AcctSpecial implements AcctSpecialAccess, AcctIdLimited, OperatorIdLimited, Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 42L;


    public static final Long JASPER_ACCTID = 100000000l;
    public static final String JASPER_INVENTORY_ACCT_NAME = "Jasper Inventory";

    /**
     * Defined as a primitive long, while JASPER_ACCTID is a boxed Long, so comparing the two forms
     * needs care with == versus equals.
     */
    public static final long SHARED_ID = -1L;


    @Id
    private Long acctId;
    private String name;
    private Long operatorId;
    private Long defaultRatePlanId;
    @Type(type = "com.dallebex.core.dal.AcctTypeEnumUserType")
    private AcctType acctType;
    @Type(type = "com.dallebex.core.dal.AcctStatusStringEnumUserType")
    private AcctStatus status;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateAdded;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModified;


    /**
     * JPA needs a no-argument constructor to create the instance before it sets the fields.
     */
    public AcctSpecial() {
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

    /**
     * Both this method and getAreaEntityId return acctId, so for these accessors the account
     * serves as its own entity and its own area.
     */
    public Long getEntityId() {
        return acctId;
    }

    public Long getAreaEntityId() {
        return acctId;
    }

    @Override
    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public Long getDefaultRatePlanId() {
        return defaultRatePlanId;
    }

    public void setDefaultRatePlanId(Long defaultRatePlanId) {
        this.defaultRatePlanId = defaultRatePlanId;
    }


    public AcctType getAcctType() {
        return acctType;
    }

    public void setAcctType(AcctType acctType) {
        this.acctType = acctType;
    }


    public AcctStatus getStatus() {
        return status;
    }

    public void setStatus(AcctStatus status) {
        this.status = status;
    }


    /**
     * The instanceof test accepts subclasses, and the comparison covers seven fields but leaves
     * out dateModified. For example, two copies of one row that differ only in dateModified are
     * equal, while copies that differ in name are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AcctSpecial)) return false;
        AcctSpecial that = (AcctSpecial) o;
        return Objects.equals(acctId, that.acctId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(operatorId, that.operatorId) &&
                Objects.equals(defaultRatePlanId, that.defaultRatePlanId) &&
                Objects.equals(acctType, that.acctType) &&
                Objects.equals(status, that.status) &&
                Objects.equals(dateAdded, that.dateAdded);
    }

    /**
     * Hashes the same seven fields that equals compares, so the two stay consistent; changing any
     * of them after the object is stored in a hash-based set or map changes its bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(acctId, name, operatorId, defaultRatePlanId, acctType, status, dateAdded);
    }

    @Override
    public String toString() {
        // Includes dateModified even though equals ignores it, so two equal instances can print
        // differently.
        return "AcctSpecial{" +
                "acctId=" + acctId +
                ", name='" + name + '\'' +
                ", operatorId=" + operatorId +
                ", acctType=" + acctType +
                ", status=" + status +
                ", defaultRatePlanId=" + defaultRatePlanId +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                '}';
    }
}
