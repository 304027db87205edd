package com.dallebex.core.log.event;

/**
 * Enum representing different type of events
 *
 */
public enum EventTypeEnum {
    // Actor logged in
    LOGIN,

    // Actor logged out
    LOGOUT,

    // Actor changed password
    PASSWORD_CHANGE

}
