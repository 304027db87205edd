package com.dallebex.rest;

import com.dallebex.core.DomainException;
import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * Conversational session cache. Caches per user in the web session; caching is skipped when
 * there is no web session or no user. This class gives the option of throwing a DomainException on load().
 * 
 * @param <K> Key - The data parameter which it looks up the cached value
 * @param <V> Value - The data the cache is storing
 */
public abstract class RestSessionCache <K, V> {
    
    private Logger log = Logger.getLogger(RestSessionCache.class);

    public static final String SESSION_CACHE_KEY = "JW_REST_SESSION_CACHE";
    public static final String SESSION_CACHE_TIME_KEY = "JW_REST_SESSION_CACHE_TIME";
    private static final long SESSION_CACHE_DURATION = 10 * 60 * 1000; // min * sec * ms

    // a name for this cache is required
    private String cacheName; 
    
    public RestSessionCache(String cacheName) {    
        this.cacheName = cacheName; 
    }

    /**
     * Returns the cached value for the key, loading it when it is not cached.
     * @param key
     * @throws DomainException
     */
    public V get(K key) throws DomainException {
        Long startTime =  System.currentTimeMillis();

        boolean fromCache = false;

        V value = null;

        Map<K, V> cacheMap = getCacheMap();
        if (cacheMap != null) { 
            value = cacheMap.get(key); 
        }

        if (value == null) {
            value = load(key);
            if (cacheMap != null) {
                cacheMap.put(key, value);
            }
            if (log.isTraceEnabled()) {
                log.trace("Uncached get for '" + cacheName + "'," +
                    " time=" + (System.currentTimeMillis()-startTime));
            }
        }
        else {
            fromCache = true;
            if (log.isTraceEnabled()) {
                log.trace("Cached get for '" + cacheName + "'," +
                    " time=" + (System.currentTimeMillis()-startTime));
            }
        }

        if (log.isTraceEnabled()) {
            AuthenticatedUser user = SessionUtil.getAuthUser();
            log.trace("fromCache=" + fromCache + ", " +
                    "cache=" + cacheName +
                    ", key=" + key + ", value=" + value + " for user: " +
                    (user != null ? "userId=" + user.getUserId() +
                    ", operatorId=" + user.getOperatorId() +
                    ", acctId=" + user.getAcctId()
                    : ""));
        }

        return value;
    }

    /**
     * Get a number of values from the cache, will call loadBulk() for any keys not in the cache
     * 
     * @param keys
     * @throws DomainException
     */

    public Map<K, V> getBulk(Collection<K> keys) throws DomainException {
        Map<K, V> cacheMap = getCacheMap();
        Map<K, V> res = new HashMap<K, V> (keys.size());

        List<K> newKeys = new ArrayList<K>(keys.size());
        for(K key : keys) {
            if(cacheMap != null && cacheMap.containsKey(key)) { res.put(key, cacheMap.get(key)); }
            else {
                newKeys.add(key);
            }
        }

        if(newKeys.size() > 0) {
            Map<K, V> newMap = loadBulk(newKeys);
            if(cacheMap != null) { cacheMap.putAll(newMap); }

            res.putAll(newMap);
        }

        return res;
    }

    /**
     * Looks up request specific data to cache.  Examples: 'Item by Id', 'Account Meta Data by AccountId'
     * @param key to cache on
     * @return V
     * @throws DomainException
     */
    protected abstract V load(K key) throws DomainException;

    /**
     * Bulk version of load, defaults to a loop
     * @param keys
     * @return the loaded values by key
     * @throws DomainException
     */

    protected Map<K, V> loadBulk(List<K> keys) throws DomainException {
        Map<K, V> res = new HashMap<K, V>(keys.size());
        for(K key : keys) { res.put(key, load(key)); }

        return res;
    }


    //-----------------------
    // static methods for getting the cache map out of the session
    //-----------------------

    private static String getSessionCacheKey(AuthenticatedUser user) { return SESSION_CACHE_KEY + "_userId-" + user.getUserId(); }
    private static String getSessionCacheTimeKey(AuthenticatedUser user) { return SESSION_CACHE_TIME_KEY + "_userId-" + user.getUserId(); }

    /**
     * Go out and get the cacheMap from the session. If there is
     * no user or no web session, we'll opt out of caching by returning null.
     * @return the cache map, or null when caching is disabled
     */
    @SuppressWarnings("unchecked")
    protected synchronized Map<K, V> getCacheMap() {

        // if there is no web session, opt out of caching
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes == null) { 
            log.debug("No web session - disabling the cache for cache=" + cacheName); 
            return null; 
        } 

        AuthenticatedUser user = SessionUtil.getAuthUser();
        if (user == null) { 
            log.debug("No user - disabling the cache for cache=" + cacheName); 
            return null; 
        } 
        
        String sessionCacheKey = getSessionCacheKey(user);
        String sessionCacheTimeKey = getSessionCacheTimeKey(user);

        // grab the top level map for this user
        // allowed to be null if there is not one yet
        Map<String, Map<K, V>> nameToCacheMap = (Map<String, Map<K, V>>) attributes.getAttribute(sessionCacheKey, RequestAttributes.SCOPE_SESSION);

        // if there is something, check if the cache has expired
        if (nameToCacheMap != null) {
            Long cacheTime = (Long) attributes.getAttribute(sessionCacheTimeKey, RequestAttributes.SCOPE_SESSION);
            // if the cache is expired, throw it out and get a new one
            if (cacheTime==null || (cacheTime + SESSION_CACHE_DURATION < System.currentTimeMillis())) {
                log.debug("Cache has expired; cache created at cacheTime=" + cacheTime);
                nameToCacheMap = null;
            }
        }

        if (nameToCacheMap == null) {
            nameToCacheMap = Collections.synchronizedMap(new HashMap<String, Map<K, V>>());
            attributes.setAttribute(sessionCacheKey, nameToCacheMap, RequestAttributes.SCOPE_SESSION);
            attributes.setAttribute(sessionCacheTimeKey, System.currentTimeMillis(), RequestAttributes.SCOPE_SESSION);
        }

        Map<K, V> cacheMap = nameToCacheMap.get(cacheName);
        if (cacheMap == null) {
            cacheMap = Collections.synchronizedMap(new HashMap<K, V>());
            nameToCacheMap.put(cacheName, cacheMap);
        }
           
        return cacheMap;
    }
    
    /**
     * Clears the caches related to the logged in session.
     */
    public static void clearCaches() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        AuthenticatedUser user = SessionUtil.getAuthUser();
        if (attributes != null && user != null) {
            String sessionCacheKey = getSessionCacheKey(user);
            String sessionCacheTimeKey = getSessionCacheTimeKey(user);
            attributes.removeAttribute(sessionCacheKey, RequestAttributes.SCOPE_SESSION);
            attributes.removeAttribute(sessionCacheTimeKey, RequestAttributes.SCOPE_SESSION);
        }
    }

    public String getCacheName() {
        return cacheName;
    }
}
