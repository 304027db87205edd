/*
 * Maps a row of the Accts table to an account record with plain getters and setters, and reports
 * the account ID as both its entity ID and its area entity ID for the interfaces it implements.
 * The only derived values are isCIPAccount, which tests the account type, and isShared, which
 * reads a flag that is kept out of the database. Equality, hashing and toString cover every field,
 * including the transient flag and both timestamps. So two instances with the same acctId still
 * compare unequal if any other field, such as dateModified, differs.
 */
package com.dallebex.core.acct;

import com.dallebex.core.db.AcctIdLimited;
import com.dallebex.core.db.Auditable;
import com.dallebex.core.db.OperatorIdLimited;
import com.dallebex.core.db.Sharable;
import com.dallebex.core.preferences.SupportedCurrency;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MappedSuperclass;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * DB persistent Acct
 */

@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@MappedSuperclass
@Table(name = "Accts")
public class SharableAcct implements Sharable,AcctIdLimited,OperatorIdLimited, Auditable, Serializable {

    private static final long serialVersionUID = 42L;
    public static final Long JASPER_ACCTID = 100000000L;
    public static final String JASPER_INVENTORY_ACCT_NAME = "Jasper Inventory";

    public static final long SHARED_ID = -1;

    /**
     * Not persisted, and a new instance starts as true. There is no setter here, but being
     * protected it can be changed by subclasses or classes in this package, and it still takes
     * part in equals and hashCode.
     */
    @Transient
    protected boolean shared = true;

    /**
     * Nothing generates this value, so setAcctId must be called before the entity is saved. The
     * same value is what getEntityId and getAreaEntityId return.
     */
    @Id // Natural Key, isn't a generated seq
    private Long acctId;
    private Long masterAcctId;
    private String name;
    private Long operatorId;
    /**
     * Stored in the currencyCode column through a custom Hibernate user type rather than the
     * default enum mapping.
     */
    @Type(type = "com.dallebex.core.dal.CurrencyCodeStringEnumUserType")
    @Column(name="currencyCode")
    private SupportedCurrency prefCurrency;
    private Long defaultRatePlanId;
    @Type(type = "com.dallebex.core.dal.AcctTypeEnumUserType")
    private AcctType acctType;
    /**
     * The yes_no type stores the boolean as a 'Y' or 'N' character instead of a numeric column;
     * simStateBar below is mapped the same way.
     */
    @Type(type = "yes_no")
    private boolean plmnOtaEnabled;
    @Type(type = "com.dallebex.core.dal.AcctStatusStringEnumUserType")
    private AcctStatus status;
    @Type(type = "yes_no")
    @Column(name="simStateBar")
    private boolean simStateBar;
    /**
     * Both timestamps are only stored and returned through the Auditable accessors; no method in
     * this class sets either of them itself.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateAdded;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModified;

    @Override
    public boolean isShared() {
        return shared;
    }

    public boolean isSimStateBar() {
        return simStateBar;
    }

    public void setSimStateBar(boolean simStateBar) {
        this.simStateBar = simStateBar;
    }


    /**
     * Both entity IDs resolve to the account ID, so lookups through either interface key on the
     * same natural key.
     */
    @Override
    public Long getEntityId() {
		return acctId;
	}
    
	@Override
	public Long getAreaEntityId() {
		return acctId;
	}
    
    @Override
    public Long getAcctId() {
        return acctId;
    }

    public void setAcctId(Long pAcctId) {
        acctId = pAcctId;
    }

    public Long getMasterAcctId() {
        return masterAcctId;
    }

    public void setMasterAcctId(Long pMasterAcctId) {
        masterAcctId = pMasterAcctId;
    }


    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }


    public SupportedCurrency getPrefCurrency() {
        return prefCurrency;
    }

    public void setPrefCurrency(SupportedCurrency pPrefCurrency) {
        prefCurrency = pPrefCurrency;
    }


    public Long getDefaultRatePlanId() {
        return defaultRatePlanId;
    }

    public void setDefaultRatePlanId(Long pDefaultRatePlanId) {
        defaultRatePlanId = pDefaultRatePlanId;
    }


    @Override
    public Date getDateAdded() {
        return dateAdded;
    }

    @Override
    public void setDateAdded(final Date pDateAdded) {
        dateAdded = pDateAdded;
    }


    @Override
    public Date getDateModified() {
        return dateModified;
    }

    @Override
    public void setDateModified(final Date pDateModified) {
        dateModified = pDateModified;
    }

    public AcctType getAcctType() {
        return acctType;
    }

    public void setAcctType(final AcctType pAcctType) {
        acctType = pAcctType;
    }

    @Override
    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(final Long pOperatorId) {
        operatorId = pOperatorId;
    }

    public boolean isPlmnOtaEnabled() {
        return plmnOtaEnabled;
    }

    public void setPlmnOtaEnabled(final boolean pPlmnOtaEnabled) {
        plmnOtaEnabled = pPlmnOtaEnabled;
    }

    public AcctStatus getStatus() {
        return status;
    }

    public void setStatus(final AcctStatus pStatus) {
        status = pStatus;
    }
    
    /**
     * Calls equals on the constant, so a null acctType yields false instead of throwing. Every
     * type other than CIP_STANDARD also yields false.
     */
    public boolean isCIPAccount() {
        if (AcctType.CIP_STANDARD.equals(acctType)) {
            return true;
        }
        return false;
    }
   
    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * SharableAcct even with identical fields. It compares all twelve persistent fields plus
     * shared, and a null field matches only another null.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SharableAcct that = (SharableAcct) o;

        if (plmnOtaEnabled != that.plmnOtaEnabled) {
            return false;
        }
        if (shared != that.shared) {
            return false;
        }
        if (simStateBar != that.simStateBar) {
            return false;
        }
        if (acctId != null ? !acctId.equals(that.acctId) : that.acctId != null) {
            return false;
        }
        if (acctType != null ? !acctType.equals(that.acctType) : that.acctType != null) {
            return false;
        }
        if (dateAdded != null ? !dateAdded.equals(that.dateAdded) : that.dateAdded != null) {
            return false;
        }
        if (dateModified != null ? !dateModified.equals(that.dateModified) : that.dateModified != null) {
            return false;
        }
        if (defaultRatePlanId != null ? !defaultRatePlanId.equals(that.defaultRatePlanId) :
                that.defaultRatePlanId != null) {
            return false;
        }
        if (masterAcctId != null ? !masterAcctId.equals(that.masterAcctId) : that.masterAcctId != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (operatorId != null ? !operatorId.equals(that.operatorId) : that.operatorId != null) {
            return false;
        }
        if (prefCurrency != null ? !prefCurrency.equals(that.prefCurrency) : that.prefCurrency != null) {
            return false;
        }
        if (status != null ? !status.equals(that.status) : that.status != null) {
            return false;
        }

        return true;
    }

    /**
     * Folds the same thirteen values as equals with multiplier 31, so equal instances hash alike.
     * For example, shared true and simStateBar false give 1, then 31*1+0 = 31, before acctId is
     * mixed in. Changing any field after the instance is placed in a hash-based collection changes
     * its hash.
     */
    @Override
    public int hashCode() {
        int result = (shared ? 1 : 0);
        result = 31 * result + (simStateBar ? 1 : 0);
        result = 31 * result + (acctId != null ? acctId.hashCode() : 0);
        result = 31 * result + (masterAcctId != null ? masterAcctId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (operatorId != null ? operatorId.hashCode() : 0);
        result = 31 * result + (prefCurrency != null ? prefCurrency.hashCode() : 0);
        result = 31 * result + (defaultRatePlanId != null ? defaultRatePlanId.hashCode() : 0);
        result = 31 * result + (acctType != null ? acctType.hashCode() : 0);
        result = 31 * result + (plmnOtaEnabled ? 1 : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (dateAdded != null ? dateAdded.hashCode() : 0);
        result = 31 * result + (dateModified != null ? dateModified.hashCode() : 0);
        return result;
    }

    /**
     * Lists every field, including the transient shared flag. Only name is quoted, and null fields
     * print as null.
     */
    @Override
    public String toString() {
        return "SharableAcct{" +
                "shared=" + shared +
                ", simStateBar=" + simStateBar +
                ", acctId=" + acctId +
                ", masterAcctId=" + masterAcctId +
                ", name='" + name + '\'' +
                ", operatorId=" + operatorId +
                ", prefCurrency=" + prefCurrency +
                ", defaultRatePlanId=" + defaultRatePlanId +
                ", acctType=" + acctType +
                ", plmnOtaEnabled=" + plmnOtaEnabled +
                ", status=" + status +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                '}';
    }
}
