package com.dallebex.core.monitor;

import java.util.HashMap;

/**
 * The metadata of the processing thread
 */
public class ThreadProcessorMetadata {

    //current process thread
    private Thread thread;

    // this is the name of the run. This can be transaction id, name of the long running function call etc
    private String name;

    // the message to be attached with the metadata
    private String message;

    // the start time of this thread
    private Long startTime;

    // the thread id
    private Long threadId;

    // the optional event type to categorize the different actions to alert for this processing thread
    private WatchdogEventType eventType;

    //the metadata to query the current operation
    private HashMap<String, Object> op;


    /**
     * The start time is taken when the object is built, so build it as processing begins; the
     * watchdog measures overdue time from it.
     */
    public ThreadProcessorMetadata( Thread thread, String message, String name) {
        this(thread, message, name, WatchdogEventType.Default, null);
    }

    /**
     * Uses the thread's current name as the run name.
     */
    public ThreadProcessorMetadata( Thread thread, String message, HashMap<String, Object> op) {
        this(thread, message, thread.getName(), op);
    }

    public ThreadProcessorMetadata( Thread thread, String message, String name, HashMap<String, Object> op) {
        this(thread, message, name, WatchdogEventType.Default, op);
    }

    public ThreadProcessorMetadata( Thread thread, String message, String name, WatchdogEventType eventType) {
        this(thread, message, name, eventType, null);
    }

    public ThreadProcessorMetadata( Thread thread, String message, String name, WatchdogEventType eventType, HashMap<String, Object> op) {
        this.thread = thread;
        // The thread id is the watchdog's map key, so two metadata objects for the same thread
        // replace each other. A null thread fails here.
        this.threadId = thread.getId();
        this.message = message;
        this.name = name;
        this.startTime = System.currentTimeMillis();
        this.eventType = eventType;
        this.op = op;
    }

    public Thread getThread() {
        return thread;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public WatchdogEventType getEventType() {
        return eventType;
    }

    public void setEventType(WatchdogEventType eventType) {
        this.eventType = eventType;
    }

    public Long getThreadId() {
        return threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    public HashMap<String, Object> getOp() {
        return op;
    }

    public void setOp(HashMap<String, Object> op) {
        this.op = op;
    }

}
