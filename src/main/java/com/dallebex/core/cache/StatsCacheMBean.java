/*
 * Exposes a StatsCache over JMX as a standard MBean. Passing StatsCacheMBeanInterface to the
 * superclass makes that interface the management interface, so getMBeanName is not exposed. The
 * statistics come straight from the wrapped cache. The control operations check their input and
 * return a message string instead of throwing.
 */
package com.dallebex.core.cache;

import java.util.concurrent.atomic.AtomicLong;

import javax.management.NotCompliantMBeanException;
import javax.management.StandardMBean;

/**
 * This is the JMX mbean for StatsCache
 */
public class StatsCacheMBean extends StandardMBean implements StatsCacheMBeanInterface {
    StatsCache statsCache;

    public StatsCacheMBean(StatsCache statsCache) throws NotCompliantMBeanException {
        super(StatsCacheMBeanInterface.class);
        this.statsCache = statsCache;
    }

    public String getMBeanName() {
        return statsCache.getCacheName();
    }

    @Override
    public void reset() {
        statsCache.reset();
    }

    @Override
    public AtomicLong getHitCounter() {
        // Returns the live counter, so a caller holding it sees later increments.
        return statsCache.getHitCounter();
    }

    @Override
    public AtomicLong getMissCounter() {
        return statsCache.getMissCounter();
    }

    @Override
    public AtomicLong getTotalLoadTime() {
        return statsCache.getTotalLoadTime();
    }

    @Override
    public AtomicLong getLoadSuccessCount() {
        return statsCache.getLoadSuccessCount();
    }

    @Override
    public AtomicLong getLoadExceptionCount() {
        return statsCache.getLoadExceptionCount();
    }

    @Override
    public long getCacheSize() {
        return statsCache.size();
    }

    @Override
    public boolean isEnabled() {
        return statsCache.isEnabled();
    }

    @Override
    public int getMaxSize() {
        return statsCache.getMaxSize();
    }

    @Override
    public int getCacheExpiry() {
        return statsCache.getCacheExpiry();
    }

    @Override
    public String forceDisable() {
        // Entries stay in the cache but are no longer read, since a disabled get calls the loader
        // directly.
        statsCache.setEnabled(false);
        return "You can use flush function to remove the items in the cache";
    }

    @Override
    public void flush() {
        statsCache.flush();
    }

    @Override
    public String enableCache() {
        // Both stored settings must be positive before caching is switched back on. The flag alone
        // is set, so no cache is built here.
        if (statsCache.getMaxSize() == 0) return "Cache IS NOT enabled because the maxSize is 0, please use setMaxSize first.";
        if (statsCache.getCacheExpiry() == 0) return "Cache IS NOT enabled because the cache expiry is 0, please use setCacheExpiry first.";
        statsCache.setEnabled(true);
        return "Done";
    }

    @Override
    public String setMaxSize(int size) {
        if (size <= 0) return "size has to be greater than 0";
        // Resizing is refused while the stored expiry is 0. Otherwise the cache is rebuilt and
        // emptied, and the enabled flag is left as it was.
        if (statsCache.getCacheExpiry() == 0) return "Cache IS NOT enabled because the cache expiry is 0, please use setCacheExpiry first.";
        int maxSizeBefore = statsCache.getMaxSize();
        statsCache.setMaxSize(size);
        return "Change maxSize from " + maxSizeBefore + " to " + size;
    }

    @Override
    public String setCacheExpiry(int cacheExpiry) {
        // Zero and negative values are rejected here, before the stored expiry changes;
        // CacheBuilder also rejects negative durations.
        if (cacheExpiry <= 0) return "cacheExpiry has to be greater than 0";
        int expiryBefore = statsCache.getCacheExpiry();
        // The underlying cache is rebuilt, so every cached entry is lost.
        statsCache.setCacheExpiry(cacheExpiry);
        return "change expiry from " + expiryBefore + " to " + cacheExpiry;
    }
}
