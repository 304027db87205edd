package com.dallebex.core.log.event;

/**
 * Enum representing event status
 *
 */
public enum EventStatusEnum {
    // Event succeeded
    SUCCESS,

    // Event failed
    FAILURE;

}
