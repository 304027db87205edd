/*
 * Persistent record of a batch lock, identified by a numeric id and a type string and stamped with
 * added and modified dates through the Persistent accessors. It also declares public string
 * constants that nothing in this class reads. Equality and hashing cover all four fields, so two
 * instances match only when id, type and both dates match.
 */
package com.dallebex.core.batch;

import com.dallebex.core.db.Persistent;

import java.util.Date;

/**
 * Holds the state for the batch process
 *
 */

public class
        BatchLock implements Persistent {
    /**
     * None of these constants is read by this class; each value is used exactly as spelled.
     */
    public static final String BATCH_LOCK_QUERY = "lockBatch";
    public static final String BATCH_TYPE = "batchType";
    public static final String BATCH_ALIAS = "batchLock";
    public static final String WAM_LOCK = "wamlock";
    public static final String CSP_NETWORK_SUBSCRIPTION_BATCH_LOCK = "CspNetworkSubscriptionBatch";
    public static final String COUNTRY_CLUSTER_LOCK = "CountryClusterLock";
    public static final String AGGRESSIVE_DEVICE_MANAGEMENT_ONE_PROCESS_ONLY = "admSraAdapterOneInstanceOnly";

    private long batchLockId;
    private String batchType;
    private Date dateAdded;
    private Date dateModified;

    public long getBatchLockId() {
        return batchLockId;
    }

    public void setBatchLockId(long batchLockId) {
        this.batchLockId = batchLockId;
    }

    public String getBatchType() {
        return batchType;
    }

    public void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    /**
     * Setters keep the given Date instance itself, so mutating it later changes this object's
     * equals and hashCode results.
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

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a BatchLock. Each
     * reference field is compared null-safely: two nulls match, and null against a value does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BatchLock batchLock = (BatchLock) o;

        if (batchLockId != batchLock.batchLockId)
            return false;
        if (batchType != null ? !batchType.equals(batchLock.batchType) : batchLock.batchType != null)
            return false;
        if (dateAdded != null ? !dateAdded.equals(batchLock.dateAdded) : batchLock.dateAdded != null)
            return false;
        if (dateModified != null ? !dateModified.equals(batchLock.dateModified) : batchLock.dateModified != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves; for example id
        // 0x100000001 gives 1 ^ 1 = 0. Each remaining field is then mixed in with multiplier 29,
        // with null contributing 0, which matches the fields that equals compares.
        int result = (int) (batchLockId ^ (batchLockId >>> 32));
        result = 29 * result + (batchType != null ? batchType.hashCode() : 0);
        result = 29 * result + (dateAdded != null ? dateAdded.hashCode() : 0);
        result = 29 * result + (dateModified != null ? dateModified.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BatchLock{" +
                "batchLockId=" + batchLockId +
                ", batchType='" + batchType + '\'' +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                '}';
    }
}
