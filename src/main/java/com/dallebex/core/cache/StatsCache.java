/*
 * Wraps a Guava LoadingCache that evicts by size, expires entries a set number of minutes after
 * they are written and holds soft values. Every get is counted as a hit or a miss, and the time
 * and outcome of each load are recorded. The AtomicLong counters can be read and reset through
 * StatsCacheMBean. When the cache is disabled, each get goes straight to the loader and no
 * counters change. Setting the expiry or the maximum size replaces the underlying cache, which
 * drops everything cached until then.
 */
package com.dallebex.core.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.dallebex.core.DomainException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

public class StatsCache<K, V> {
    private static final Logger log = Logger.getLogger(StatsCache.class);


    /**
     * Volatile, because the setters replace it while other threads may be reading it. It stays
     * null when the constructor disables caching.
     */
    volatile private LoadingCache<K, V> cache;
    private AtomicLong hitCounter = new AtomicLong(0);
    private AtomicLong missCounter = new AtomicLong(0);
    private AtomicLong totalLoadTime = new AtomicLong(0);
    private AtomicLong loadSuccessCount = new AtomicLong(0);
    private AtomicLong loadExceptionCount = new AtomicLong(0);
    private CacheLoader<K, V> cacheLoader;
    private String cacheName;
    private volatile boolean enabled = true;
    private int cacheExpiry;
    private int maxSize;
    private int concurrencyLevel;

    public StatsCache(CacheLoader cacheLoader, String cacheName, int cacheExpiry, int maxSize, int concurrencyLevel) {
        this.cacheLoader = cacheLoader;
        this.cacheName = cacheName;
        this.cacheExpiry = cacheExpiry;
        this.maxSize = maxSize;
        this.concurrencyLevel = concurrencyLevel;
        // An expiry of 0 disables caching, and the constructor then builds no cache.
        enabled = cacheExpiry != 0;
        if (!enabled) return;
        cache = CacheBuilder.newBuilder().maximumSize(maxSize).concurrencyLevel(concurrencyLevel)
                .expireAfterWrite(cacheExpiry, TimeUnit.MINUTES).softValues()
                .build(cacheLoader);
    }

    public V get(K key) throws DomainException {
        // The disabled path skips every counter and wraps any loader failure in a DomainException.
        if (!enabled) {
            try {
                return cacheLoader.load(key);
            } catch (Exception e) {
                throw new DomainException(e);
            }
        }
        // The code looks up and loads by hand instead of calling cache.get, so it can count hits
        // and misses itself. Two threads that miss on the same key will therefore both run the
        // loader.
        V value = cache.getIfPresent(key);
        if (value == null) {
            missCounter.incrementAndGet();
            long start = System.currentTimeMillis();
            try {
                value = cacheLoader.load(key);
                loadSuccessCount.incrementAndGet();
            } catch (Exception e) {
                log.error("ERROR loading cache for key=" + key + ", cacheName=" + cacheName, e);
                loadExceptionCount.incrementAndGet();
                throw new DomainException("ERROR loading cache for key=" + key + ", cacheName=" + cacheName, e);
            } finally {
                // The timing is taken in finally, so failed loads also add their elapsed
                // milliseconds to totalLoadTime.
                totalLoadTime.addAndGet(System.currentTimeMillis() - start);
            }
            // Null results are returned but not cached, because Guava rejects null values, so
            // every later get for that key misses again.
            if (value != null) cache.put(key, value);
        } else {
            hitCounter.incrementAndGet();
        }
        return value;
    }

    public void put(K key, V value) {
        // When disabled, the value is dropped silently.
        if (enabled) cache.put(key, value);
    }

    /**
     * Sets the counters to zero in place, so objects already handed out by the getters also read
     * zero.
     */
    public void reset() {
        hitCounter.set(0);
        missCounter.set(0);
        totalLoadTime.set(0);
        loadSuccessCount.set(0);
        loadExceptionCount.set(0);
    }

    public AtomicLong getHitCounter() {
        return hitCounter;
    }

    public AtomicLong getMissCounter() {
        return missCounter;
    }

    public AtomicLong getTotalLoadTime() {
        return totalLoadTime;
    }

    public AtomicLong getLoadSuccessCount() {
        return loadSuccessCount;
    }

    public AtomicLong getLoadExceptionCount() {
        return loadExceptionCount;
    }

    public String getCacheName() {
        return cacheName;
    }

    /**
     * Reports 0 when no cache was ever built. Guava's size may still count expired entries that
     * have not yet been cleaned up.
     */
    public long size() {
        return cache == null ? 0 : cache.size();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only the flag changes: disabling keeps the cached entries, and enabling does not build a
     * cache when none exists.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCacheExpiry() {
        return cacheExpiry;
    }

    public void setCacheExpiry(int cacheExpiry) {
        this.cacheExpiry = cacheExpiry;
        // Rebuilding leaves the cache empty and leaves enabled unchanged.
        cache = CacheBuilder.newBuilder().maximumSize(maxSize).concurrencyLevel(concurrencyLevel)
                .expireAfterWrite(this.cacheExpiry, TimeUnit.MINUTES).softValues()
                .build(cacheLoader);
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        // Like setCacheExpiry, this discards every cached entry. A size of 0 makes Guava evict
        // each entry as soon as it is stored.
        cache = CacheBuilder.newBuilder().maximumSize(this.maxSize).concurrencyLevel(concurrencyLevel)
                .expireAfterWrite(cacheExpiry, TimeUnit.MINUTES).softValues()
                .build(cacheLoader);
    }

    public int getConcurrencyLevel() {
        return concurrencyLevel;
    }

    public void flush() {
        if (cache != null) cache.invalidateAll();
    }
}
