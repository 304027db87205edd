/*
 * Management interface handed to StandardMBean. The getters and isEnabled become read-only
 * attributes. setMaxSize and setCacheExpiry return String, so JMX treats them as operations, like
 * reset, flush, forceDisable and enableCache.
 */
package com.dallebex.core.cache;

import java.util.concurrent.atomic.AtomicLong;

/**
 * This is the Standard MBean interface for the StatsCache
 */
public interface StatsCacheMBeanInterface {
    void reset();
    AtomicLong getHitCounter();
    AtomicLong getMissCounter();
    AtomicLong getTotalLoadTime();
    AtomicLong getLoadSuccessCount();
    AtomicLong getLoadExceptionCount();
    long getCacheSize();
    boolean isEnabled();
    int getMaxSize();
    int getCacheExpiry();
    String forceDisable();
    void flush();
    String enableCache();
    String setMaxSize(int size);
    String setCacheExpiry(int cacheExpiry);
}
