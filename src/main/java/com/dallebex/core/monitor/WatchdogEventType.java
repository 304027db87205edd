package com.dallebex.core.monitor;

/**
 * Supported WatchdogEventType
 *
 */
public enum WatchdogEventType {

    /**
     * Used when no type is given; DefaultWatchdogEventAction handles it.
     */
    Default, //the default event type

    API; //the event type for API callers
}
