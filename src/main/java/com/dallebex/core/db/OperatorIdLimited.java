package com.dallebex.core.db;

/**
 * This class provides convenience methods for limiting data access to the objects associated with
 * the OPERATORIDReferenced object. If you retrieve an hibernate entity with the OperatorIdSpecific class
 * as a target, make sure you use a OPERATORIDRestriction that limits data access to a single OPERATORIDReferencedID
 *
 */
public interface OperatorIdLimited extends Persistent {

    /**
     * Property name for criteria restrictions on the operator id; this interface has no setter.
     */
    String OPERATOR_ID = "operatorId";

    Long getOperatorId();

}
