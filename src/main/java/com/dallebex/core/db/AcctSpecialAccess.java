package com.dallebex.core.db;

/**
* This class provides convenience methods for limiting data access to the objects associated with
* a specified acctId. If you retrieve an hibernate entity with this class as a target,
* make sure you use a subCriteria that limits data access to a single acctId
*
*/
public interface AcctSpecialAccess extends Persistent {

    String ACCT_ID = "acctId";
    String ACCT = "acct";
    /**
     * Same values as AcctIdLimited; "acct.acctId" is the path for criteria that go through the
     * acct association.
     */
    String ACCT_ACCTID = ACCT + "." + ACCT_ID;

    Long getAcctId();
}
