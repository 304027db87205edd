/*
 * Collapses repeated log calls that share a key into one entry per interval: each trace-to-fatal
 * call records the latest message, throwable and level under its key and bumps a count, and the
 * scheduled writeToLog drains the map, emitting one line per key with its count. Recording and
 * draining hold the same lock, so a call made while a write runs waits and lands in the next
 * write. Because entries are removed while writing, resetMetrics has nothing left to clear.
 */
package com.dallebex.stats;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Aggregates same messages and logs only the unique messages (and their counts) to the provided
 * logger at a configured interval.
 *
 * For efficiency, if there are no log messages a write will not log anything.
 *
 * @param <K> Key type used for aggregating log messages.
 * @param <M> Message type to be logged.
 */
public class CountingAggregatedLogger<K,M> extends ScheduledLogger {
    /**
     * Maps each key to its pending entry; empty after every write.
     */
    private Map<K, AggregatedLog<M>> logMap = new HashMap<K, AggregatedLog<M>>();
    /**
     * Dedicated monitor guarding logMap and every AggregatedLog update.
     */
    private final Object lock = new Object();
    private final Logger logger;

    /**
     * The one-argument form writes to the log4j logger named after this class.
     */
    public CountingAggregatedLogger(String event) {
        this(event, getDefaultLogger());
    }

    public CountingAggregatedLogger(String event, Logger logger) {
        super(event);
        this.logger = logger;
    }

    public void trace(K key, M message) {
        log(Level.TRACE, key, message);
    }

    public void trace(K key, M message, Throwable exception) {
        log(Level.TRACE, key, message, exception);
    }

    public void debug(K key, M message) {
        log(Level.DEBUG, key, message);
    }

    public void debug(K key, M message, Throwable exception) {
        log(Level.DEBUG, key, message, exception);
    }

    public void info(K key, M message) {
        log(Level.INFO, key, message);
    }

    public void info(K key, M message, Throwable exception) {
        log(Level.INFO, key, message, exception);
    }

    public void warn(K key, M message) {
        log(Level.WARN, key, message);
    }

    public void warn(K key, M message, Throwable exception) {
        log(Level.WARN, key, message, exception);
    }

    public void error(K key, M message) {
        log(Level.ERROR, key, message);
    }

    public void error(K key, M message, Throwable exception) {
        log(Level.ERROR, key, message, exception);
    }

    public void fatal(K key, M message) {
        log(Level.FATAL, key, message);
    }

    public void fatal(K key, M message, Throwable exception) {
        log(Level.FATAL, key, message, exception);
    }

    protected void log(Level level, K key, M message) {
        log(level, key, message, null);
    }

    protected void log(Level level, K key, M message, Throwable exception) {
        synchronized (lock) {
            // A first call for a key stores a new entry with count 1; later calls overwrite its
            // fields and add one, e.g. three warn calls for key k before a write yield count=3
            // with the third message.
            AggregatedLog<M> aggregatedLog = logMap.get(key);
            if (aggregatedLog == null) {
                logMap.put(key, new AggregatedLog<M>(message, exception, level));
            } else {
                aggregatedLog.set(message, exception, level);
            }
        }
    }

    @Override
    public void writeToLog() {
        synchronized (lock) {
            // With nothing pending, nothing is logged, not even the event name.
            if (logMap.isEmpty()) {
                return;
            }

            // iterate over a copy since entries are removed from the map inside the loop
            Set<K> keys = new HashSet<K>(logMap.keySet());
            for (K key : keys) {
                // remove both reads and clears the entry, so the next call for this key starts a
                // fresh entry at count 1.
                AggregatedLog<M> aggregatedLog = logMap.remove(key);
                if (aggregatedLog == null) {
                    continue;
                }

                String logMessage = new StringBuilder().
                        append("event=" + event +
                                ", key=" + key +
                                ", count=" + aggregatedLog.getCount() +
                                ", " + aggregatedLog.getMessage()).toString();
                // The line is emitted at the level of the last call for that key, with its
                // throwable only if that call passed one.
                if (aggregatedLog.getThrowable() != null) {
                    logger.log(aggregatedLog.getLevel(), logMessage, aggregatedLog.getThrowable());
                } else {
                    logger.log(aggregatedLog.getLevel(), logMessage);
                }
            }
        }
    }

    @Override
    protected void resetMetrics() {
    }

    /**
     * Wrapper class for logged messages that only holds onto the most recent log information
     * for a message.
     *
     * @param <M> Type of the message
     */
    protected class AggregatedLog<M> {
        private volatile M message;
        private volatile Throwable throwable;
        private volatile Level level;
        /**
         * count is only incremented through set, which is called inside log while the outer lock
         * is held, so the non-atomic increment is serialized.
         */
        private volatile int count;

        public AggregatedLog(M message, Throwable throwable, Level level) {
            this.message = message;
            this.throwable = throwable;
            this.level = level;
            this.count = 1;
        }

        /**
         * Replaces rather than appends: earlier messages and throwables for the key are discarded
         * and survive only in the count.
         */
        public void set(M message, Throwable throwable, Level level) {
            this.message = message;
            this.throwable = throwable;
            this.level = level;
            this.count++;
        }

        public M getMessage() {
            return message;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public Level getLevel() {
            return level;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Return default log4j logger.
     *
     * @return
     */
    protected static Logger getDefaultLogger() {
        return Logger.getLogger(CountingAggregatedLogger.class);
    }

}
