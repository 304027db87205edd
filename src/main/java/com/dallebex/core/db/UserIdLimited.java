package com.dallebex.core.db;

/**
 * A persistent object that is limited by UserId
 */
public interface UserIdLimited {

    /**
     * Id of the user this object is limited to.
     */
    public Long getUserId();

}
