package com.dallebex.core.monitor;

import com.dallebex.core.config.ConfigListener;
import com.dallebex.core.config.ConfigManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * In case a thread is taking too long for processing and possibly in a deadlock, this watchdog will
 * go through and find the threads which are taking too long and trigger the event action for them.
 * This is generic enough that can be applied to individual thread or thread pool.
 * <p>
 * <p>
 * It is expected that the processing thread will add itself into the watchdog once it starts its
 * processing and remove itself once it is done with its processing.
 */
@Component("core.threadProcessorWatchdog")
public class ThreadProcessorWatchdogImpl implements ThreadProcessorWatchdog {
    private static final String THREAD_PROCESSOR_WATCHDOG_ENABLED = "thread.processor.watchdog.enabled";
    private static final boolean DEFAULT_WATCHDOG_ENABLED = false;

    // the length of the wait interval in millis which will trigger the event action for the thread
    private static final String THREAD_PROCESSOR_WAIT_INTERVAL_MILLIS =
            "thread.processor.wait.interval.millis";
    /**
     * By default a task counts as overdue after one minute (60000 ms).
     */
    private static final Long DEFAULT_PROCESS_WAIT_INTERVAL_MILLIS = 1L * 60 * 1000;

    // the delay inbetween the check
    private static final String THREAD_PROCESSOR_SCHEDULE_INTERVAL_MILLIS =
            "thread.processor.schedule.interval.millis";
    /**
     * By default overdue tasks are checked every 30 seconds.
     */
    private static final Long DEFAULT_PROCESS_SCHEDULE_INTERVAL_MILLIS = 30L * 1000;

    protected Logger log = Logger.getLogger(this.getClass());

    private volatile Long scheduleIntervalMillis;

    private volatile Long processWaitInterval;

    private volatile boolean isWatchdogEnabled;

    @Autowired
    private WatchdogEventActionFactory actionFactory;

    @Resource(name = "core.configManager")
    private ConfigManager configManager;

    // the executor service for this worker processor
    private volatile ScheduledExecutorService scheduler;

    /**
     * Keyed by thread id, so a thread that registers again replaces its earlier entry.
     */
    private volatile ConcurrentHashMap<Long, ThreadProcessorMetadata> processors =
            new ConcurrentHashMap<Long, ThreadProcessorMetadata>();

    private volatile boolean isScheduled = false;

    @PostConstruct
    public void init() {
        isWatchdogEnabled =
                configManager.getConfigBoolean(THREAD_PROCESSOR_WATCHDOG_ENABLED,
                        DEFAULT_WATCHDOG_ENABLED);

        // Turning the flag off shuts the scheduler down. startScheduler is called only from init,
        // so turning the flag back on later only lets startProcessing record entries again.
        configManager.addListener(THREAD_PROCESSOR_WATCHDOG_ENABLED, new ConfigListener() {
            @Override
            public void configUpdated(final String key, final String oldValue, final String newValue) {
                isWatchdogEnabled = configManager.getConfigBoolean(THREAD_PROCESSOR_WATCHDOG_ENABLED,
                        DEFAULT_WATCHDOG_ENABLED);
                if (!isWatchdogEnabled) {
                    destroy();
                }
            }
        });

        scheduleIntervalMillis =
                configManager.getConfigLong(THREAD_PROCESSOR_SCHEDULE_INTERVAL_MILLIS,
                        DEFAULT_PROCESS_SCHEDULE_INTERVAL_MILLIS);
        this.checkScheduleIntervalMillis();
        configManager.addListener(THREAD_PROCESSOR_SCHEDULE_INTERVAL_MILLIS, new ConfigListener() {
            @Override
            public void configUpdated(final String key, final String oldValue, final String newValue) {
                scheduleIntervalMillis =
                        configManager.getConfigLong(THREAD_PROCESSOR_SCHEDULE_INTERVAL_MILLIS,
                                DEFAULT_PROCESS_SCHEDULE_INTERVAL_MILLIS);
                // An invalid value falls back to the default before the executor is restarted with
                // the new interval.
                checkScheduleIntervalMillis();
                destroy();
                startScheduler();
            }
        });

        processWaitInterval =
                configManager.getConfigLong(THREAD_PROCESSOR_WAIT_INTERVAL_MILLIS,
                        DEFAULT_PROCESS_WAIT_INTERVAL_MILLIS);
        // No reschedule is needed because EventChecker reads processWaitInterval on every run.
        configManager.addListener(THREAD_PROCESSOR_WAIT_INTERVAL_MILLIS, new ConfigListener() {
            @Override
            public void configUpdated(final String key, final String oldValue, final String newValue) {
                processWaitInterval =
                        configManager.getConfigLong(THREAD_PROCESSOR_WAIT_INTERVAL_MILLIS,
                                DEFAULT_PROCESS_WAIT_INTERVAL_MILLIS);
            }
        });

        log.info("starting the WatchDog scheduler during init");
        startScheduler();
    }

    private void checkScheduleIntervalMillis() {
        // scheduleAtFixedRate rejects a period of zero or less, so values below 1 are replaced
        // with the default.
        if (this.scheduleIntervalMillis < 1) {
            if (log.isErrorEnabled()) {
                log.error(THREAD_PROCESSOR_SCHEDULE_INTERVAL_MILLIS + "=" + this.scheduleIntervalMillis
                        + ", it must be bigger than 1, reset to default value "
                        + DEFAULT_PROCESS_SCHEDULE_INTERVAL_MILLIS);
            }
            this.scheduleIntervalMillis = DEFAULT_PROCESS_SCHEDULE_INTERVAL_MILLIS;
        }
    }

    @PreDestroy
    public void destroy() {
        if ((scheduler != null) && !scheduler.isShutdown()) {
            try {
                scheduler.shutdownNow();
            } catch (final Exception e) {
                if (log.isErrorEnabled()) {
                    log.error("Failed to shutdown the watchdog scheduler!");
                }
            }
        }
        // Cleared even when there was no scheduler, so that startScheduler may create one again.
        isScheduled = false;
    }

    /**
     * Start the scheduler for processing the job
     */
    private synchronized void startScheduler() {
        // The synchronized method and this flag together keep a second executor from being
        // started.
        if (isScheduled) {
            return;
        }

        // Reads the config directly. When the watchdog is disabled, no executor is created and
        // isScheduled stays false.
        if (!configManager.getConfigBoolean(THREAD_PROCESSOR_WATCHDOG_ENABLED, DEFAULT_WATCHDOG_ENABLED)) {
            return;
        }

        scheduler = Executors.newSingleThreadScheduledExecutor();
        // With an initial delay of 0, the first check runs at once.
        scheduler.scheduleAtFixedRate(new EventChecker(), 0, scheduleIntervalMillis,
                TimeUnit.MILLISECONDS);

        if (log.isDebugEnabled()) {
            log.debug("ThreadProcessorWatchdog scheduler is running ...");
        }
        // Entries recorded before the scheduler started are dropped.
        processors.clear();
        isScheduled = true;
    }

    /**
     * Start processing the thread given metadata
     *
     * @param metadata the metadata of the thread that is currently processing item
     */
    @Override
    public void startProcessing(ThreadProcessorMetadata metadata) {

        // When the watchdog is disabled nothing is recorded, so endProcessing only removes keys
        // that are absent.
        if (!isWatchdogEnabled) {
            return;
        }

        try {
            processors.put(metadata.getThreadId(), metadata);
        } catch (final Exception e) {
            if (log.isErrorEnabled()) {
                log.error("failed to add the processing thread metadata", e);
            }
        }
    }

    /**
     * End processing the thread
     *
     * @param metadata the metadata processing the thread metadata
     */
    @Override
    public void endProcessing(ThreadProcessorMetadata metadata) {
        // Only the thread id is used, so any metadata for the same thread removes the entry.
        endProcessing(metadata.getThreadId());
    }

    /**
     * End processing the thread
     *
     * @param threadId the id of the thread that finished processing
     */
    @Override
    public void endProcessing(Long threadId) {
        try {
            processors.remove(threadId);
        } catch (final Exception e) {
            if (log.isErrorEnabled()) {
                log.error("failed to remove the processing thread", e);
            }
        }
    }

    /**
     * Runs on the scheduler thread. An overdue entry is not removed, so its action fires again on
     * every run until endProcessing is called.
     */
    private class EventChecker implements Runnable {
        @Override
        public void run() {
            // Catching here matters because an exception escaping run would stop
            // scheduleAtFixedRate from running any later checks.
            try {
                final Long now = System.currentTimeMillis();
                for (final Long key : processors.keySet()) {
                    final ThreadProcessorMetadata metadata = processors.get(key);
                    // An entry is overdue once more than processWaitInterval ms have passed since
                    // its start. For example, with the 60000 default a task started at 0 is
                    // flagged from 60001.
                    final WatchdogEventAction action = metadata == null ? null : actionFactory.getWatchdogEventAction(metadata.getEventType());
                    if ((action != null) && (now > (metadata.getStartTime() + processWaitInterval))) {
                        action.action(metadata);
                    }
                }
            } catch (final Exception e) {
                log.error("Failed to run EventChecker:" + e);
            }
        }
    }
}
