package com.dallebex.core.db;

/**
 * This class provides convenience methods for limiting data access to the objects associated with
 * the CUSTOMERIDReferenced object. If you retrieve an hibernate entity with the CustomerIdSpecific class
 * as a target, make sure you use a CUSTOMERIDRestriction that limits data access to a single CUSTOMERIDReferencedID
 *
 */
public interface CustomerIdLimited extends Persistent {

    /**
     * Property name for criteria restrictions; unlike the account and operator variants, this
     * interface also allows setting the id.
     */
    String CUSTOMER_ID = "customerId";

    Long getCustomerId();

    void setCustomerId(Long customerId);
}
