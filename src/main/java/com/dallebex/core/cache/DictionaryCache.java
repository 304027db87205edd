/*
 * Contract for a keyed cache with lookup, insertion, bulk loading, a size limit and clearing.
 */
package com.dallebex.core.cache;

import java.util.Collection;
import java.util.Map;

public interface DictionaryCache<K, V> {
    V getValue(Object key);
    Collection<V> getValues();
    int getCacheSize();
    V add(K key, V value);
    void setMaxCacheSize(int maxCacheSize);
    void initialize(Map<? extends K, ? extends V> entries);
    void clear();
}
