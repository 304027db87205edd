package com.dallebex.core.monitor;

/**
 * Interface to define the action to be applied for a given WatchdogEventType
 */
public interface WatchdogEventAction {

    /**
     * This is the method for the Watchdog thread to call when a certain thread has been taking too long
     *
     * @param metadata the meta data of the warning thread
     */
    public void action(ThreadProcessorMetadata metadata);

    /**
     * Define the event type to categorize different action to be taken
     *
     * @return the event type of this event action
     */
    public WatchdogEventType getEventType();
}
