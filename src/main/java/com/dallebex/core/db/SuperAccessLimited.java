package com.dallebex.core.db;

/**
 * A persistent object that has a flag indicating if it can only be viewed by super acct users
 */
public interface SuperAccessLimited extends Persistent {
    String SUPER_ACCESS = "superAccess";

    /**
     * When true, only super account users may view this object.
     */
    boolean isSuperAccess();
}
