package com.dallebex.core.monitor;

/**
 * Each startProcessing should be matched by an endProcessing for the same metadata or thread id
 * once the work finishes, including when it fails.
 */
public interface ThreadProcessorWatchdog {

    /**
     * This method will add the current processing thread onto the watchdog
     */
    public void startProcessing(ThreadProcessorMetadata metadata);

    /**
     * This method will be called when the processing for that thread is completed. this will remove the current thread
     * from the watchdog
     *
     * @param metadata the completed task's metadata
     */
    public void endProcessing(ThreadProcessorMetadata metadata);

    /**
     * This method will be called when the processing for that thread is completed. This will remove the current thread
     * from the watchdog. It is better to use the endProcessing method with the metadata parameter.
     *
     * @param threadId the ID of the thread that just got completed processing
     */
    public void endProcessing(Long threadId);
}
