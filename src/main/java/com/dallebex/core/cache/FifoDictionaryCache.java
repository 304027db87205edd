/*
 * Keeps a map of keys to values, bounded in first-in-first-out order. A separate list records the
 * keys that add inserted, oldest first, and each add that meets a full cache evicts the head of
 * that list. Values implementing DictionaryCacheAware are told their cache and key when stored,
 * and are told again with a null key when evicted or cleared. Every public method except
 * getCacheSize and toString holds the instance lock.
 */
package com.dallebex.core.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class FifoDictionaryCache<K, V> implements DictionaryCache<K, V> {
    private static final Logger log = Logger.getLogger(FifoDictionaryCache.class);

    private final Map<K, V> entries;
    /**
     * Holds insertion order for keys stored by add only, so its size is the count that the limit
     * is checked against.
     */
    private final LinkedList<K> cachedKeys;
    private int maxCacheSize;

    public FifoDictionaryCache(int maxCacheSize) {
        this.entries = new HashMap<>();
        this.cachedKeys = new LinkedList<>();
        this.maxCacheSize = maxCacheSize;
    }

    @Override
    public synchronized V getValue(Object key) {
        return this.entries.get(key);
    }

    @Override
    public synchronized Collection<V> getValues() {
        // Copies the values under the lock, so later changes to the cache do not show in the
        // returned collection.
        return Collections.unmodifiableCollection(new ArrayList<>(entries.values()));
    }

    @Override
    public int getCacheSize() {
        return cachedKeys.size();
    }

    @Override
    public synchronized V add(K key, V value) {
        // An existing non-null value wins: a second add for the same key returns the old value and
        // stores nothing.
        V existingValue = entries.get(key);
        if (existingValue != null) {
            return existingValue;
        }
        // Notify runs before the put, so if setDictionaryCache throws, nothing is stored.
        if (cachedKeys.size() < maxCacheSize) {
            notify(value, key);
            entries.put(key, value);
            cachedKeys.add(key);
        } else if (cachedKeys.size() > 0) {
            K firstCachedKey = cachedKeys.removeFirst();
            V removedValue = entries.remove(firstCachedKey);
            release(Collections.singletonList(removedValue));

            notify(value, key);
            entries.put(key, value);
            cachedKeys.add(key);
        }
        return value;
    }

    @Override
    public synchronized void setMaxCacheSize(final int maxCacheSize) {
        // Shrinking below the current count is refused rather than evicting entries.
        if (cachedKeys.size() > maxCacheSize) {
            throw new IllegalStateException("numCachedKeys>maxCacheSize");
        }
        this.maxCacheSize = maxCacheSize;
    }

    @Override
    public synchronized void initialize(Map<? extends K,? extends V> entries) {
        if (entries == null) {
            throw new IllegalArgumentException("entries=null");
        }
        // Old values are released first. The loaded entries go into the map but not into
        // cachedKeys, so they are not counted by getCacheSize and are never evicted by add.
        clear();
        for (Map.Entry<? extends K,? extends V> entry : entries.entrySet()) {
            notify(entry.getValue(), entry.getKey());
            this.entries.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public synchronized void clear() {
        List<V> values = new LinkedList<>(entries.values());
        entries.clear();
        cachedKeys.clear();
        release(values);
    }

    private void notify(V value, K key) {
        if (value instanceof DictionaryCacheAware) {
            ((DictionaryCacheAware) value).setDictionaryCache(this, key);
        }
    }

    /**
     * Each failure is logged and skipped so that the remaining values are still notified.
     */
    private void release(Collection<V> values) {
        for (V value : values) {
            try {
                notify(value, null);
            } catch (Exception e) {
                log.warn("Failed to notify cached object: " + e.getMessage() + ", value=" + value, e);
            }
        }
    }

    @Override
    public String toString() {
        return "FifoDictionaryCache{" +
                "numEntries=" + entries.size() +
                ", numCachedKeys=" + cachedKeys.size() +
                ", maxCacheSize=" + maxCacheSize +
                '}';
    }
}
