package com.dallebex.core.monitor;

/**
 * WatchdogEventActionFactory for constructing a WatchdogEventAction
 */
public interface WatchdogEventActionFactory {

    /**
     * Get the WatchdogEventAction object given eventType
     *
     * @param eventType the event type for the request metadata
     * @return the event action registered for the event type
     */
    public WatchdogEventAction getWatchdogEventAction(WatchdogEventType eventType);
}
