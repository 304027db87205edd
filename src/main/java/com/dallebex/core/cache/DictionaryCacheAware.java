/*
 * Callback through which a cached value learns its cache and key.
 */
package com.dallebex.core.cache;

public interface DictionaryCacheAware {
    void setDictionaryCache(DictionaryCache<?, ?> dictionaryCache, Object key);
}
