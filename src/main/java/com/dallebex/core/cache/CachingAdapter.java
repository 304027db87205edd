/*
 * Declares a pair of calls that fill and expire a cache.
 */
package com.dallebex.core.cache;

public interface CachingAdapter {
    void populateCache();
    void expireCache();
}
