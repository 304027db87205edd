/*
 * Keeps config values in an in-memory string map that subclasses fill through populateCache, and
 * serves typed reads with fallbacks from that map. Each load or update builds a new map and swaps
 * the volatile reference, so a reader sees one whole map, never a half-filled one. refresh
 * compares the old and new maps and fires per-key listeners for changed, added and removed values.
 * afterPropertiesSet must run first, because getCache throws until the first load, which also
 * fires the init listeners once. A single-thread scheduler then calls refresh(true) every few
 * minutes and is restarted when the period key changes.
 */
package com.dallebex.core.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.Assert;

/**
 * Implementation base class of ConfigManager that manages read operations from the config service.
 * Implementers are required to implement a populateCache method which accesses the data
 * in an underlying store (e.g., a relational database) to load the cache.
 * 
 */
public abstract class BaseConfigManagerImpl implements ConfigManager, InitializingBean, DisposableBean {
	/**
	 * Config key whose value sets the refresh period in minutes; afterPropertiesSet registers a
	 * listener on it that restarts the scheduler.
	 */
	private static final String CONFIGS_AUTO_REFRESH_PERIOD = "configs.auto.refresh.period";
	
	private static final String UNKNOWN = "unknown";

    private static final int DEFAULT_AUTO_REFRESH_PERIOD = 5; //in minutes

    private final Logger log = Logger.getLogger(getClass());

	/**
	 * Replaced as a whole by loadCache and updateConfig, never changed in place, so a map already
	 * handed to a reader stays unchanged.
	 */
	private volatile Map<String, String> cache = new HashMap<String, String>();
	/**
	 * Listeners per key in registration order; adding the same listener twice makes it fire twice.
	 */
	private volatile Map<String, List<ConfigListener>> listenersMap = new HashMap<String, List<ConfigListener>>();
	private volatile List<ConfigInitListener> initListeners = new ArrayList<ConfigInitListener>();
	/**
	 * Set true by the first loadCache and never cleared; getCache and fireOrAddInitListener both
	 * depend on it.
	 */
	private volatile Boolean isCacheInitialized = false;
	
	/**
	 * Keys whose current value auto refresh keeps; a refresh(false) still takes the newly loaded
	 * value.
	 */
	private volatile HashSet<String> disabledAutoRefreshKeys = new HashSet<String>();

    private volatile ScheduledExecutorService scheduler;

	/**
	 * Boxed so the period listener can compare old and new periods with equals.
	 */
	private volatile Integer configsAutoRefreshPeriod;

	private static final String HOST = ".host.";

	private static final String KEY = " Key: ";

	/**
	 * Loads a new cache map and replaces the current one with it. Since the cache is volatile, the replacement of
	 * the entire map is immediately visible to readers. On the first load the init listeners are fired.
	 *
	 * @param isAutoRefresh whether the load was triggered by the auto-refresh mechanism.
	 */
	synchronized public void loadCache(boolean isAutoRefresh) {
		// A fresh map lets populateCache fill it while readers keep using the current one.
		Map<String, String> newCache = new HashMap<String, String>();
		populateCache(newCache);
		if (isAutoRefresh) {
			// Must run before the swap, because revertDisabledAutoRefreshKeys reads the old values
			// from this.cache.
			revertDisabledAutoRefreshKeys(newCache);
		}
		cache = newCache;

		if (log.isDebugEnabled() && !isAutoRefresh) {
			log.debug("Configurations loaded:");
			for (String key : cache.keySet()) {
				log.debug(key + " = " + cache.get(key));
			}
		}
		
		// Runs under the same lock as fireOrAddInitListener, so a listener registered at any time
		// is called exactly once.
		if (!isCacheInitialized) {
			isCacheInitialized = true;
			fireInitListeners();
		}
	}

	public void afterPropertiesSet() throws Exception {
		// The load has to come first: getConfigInt goes through getCache, which throws before the
		// cache is initialized.
		loadCache(false);
		configsAutoRefreshPeriod = getConfigInt(CONFIGS_AUTO_REFRESH_PERIOD, DEFAULT_AUTO_REFRESH_PERIOD);
		// The listener runs during a refresh and restarts the scheduler only when the parsed
		// period really changes, for example from 5 to 10.
		addListener(CONFIGS_AUTO_REFRESH_PERIOD, new ConfigListener() {
			public void configUpdated(String key, String oldValue, String newValue) {
				Integer oldPeriod = configsAutoRefreshPeriod;
				configsAutoRefreshPeriod = getConfigInt(CONFIGS_AUTO_REFRESH_PERIOD, DEFAULT_AUTO_REFRESH_PERIOD);
				if (!oldPeriod.equals(configsAutoRefreshPeriod)) {
					startNewScheduler();
				}
			}
		});
		// With an initial delay of 0, this schedule runs refresh(true) at once, right after the
		// initial load.
		startNewScheduler();
	}

    public void destroy() throws Exception {
        shutdownScheduler();
    }
    
    /**
     * Null until startNewScheduler has run; shutdownNow drops pending runs and interrupts one in
     * progress.
     */
    private void shutdownScheduler() {
    	if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }
     
    /**
     * Synchronized so concurrent restarts cannot leave two schedulers running. An initial delay of
     * 0 triggers a refresh at once, and a period of 0 or less falls back to the default period.
     */
    private synchronized void startNewScheduler() {
        shutdownScheduler();
        // Worked cases: a value of "0" or "-3" gives 5 minutes, and an unparsable value already
        // reaches here as the default 5 from getConfigInt.
        int period = configsAutoRefreshPeriod > 0 ? configsAutoRefreshPeriod : DEFAULT_AUTO_REFRESH_PERIOD;
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new SyncConfig(),
                0, period, TimeUnit.MINUTES);
        log.debug("SyncConfigWithDB scheduler is running ...");
    }
    
	/**
	 * Catches Exception because a task that throws under scheduleAtFixedRate cancels all its later
	 * runs.
	 */
	private class SyncConfig implements Runnable {
		public void run() {
			try {
				refresh(true);
			} catch (Exception e) {
				log.error("Failed to run SyncConfig:" + e );
			}
            
		}
	}

	/**
	 * Method to be implemented by subclasses to load the cache map.
	 *
	 * @param cache the map to populate.
	 */
	abstract protected void populateCache(Map<String, String> cache);
	
	/**
	 * Reverts disabled auto refresh keys back to their previous value.
	 *
	 * @param cache the map to work with.
	 */
	private void revertDisabledAutoRefreshKeys(Map<String, String> cache) {
		// Example: if key "a" is disabled, the old map has "1" and the new load has "2", the new
		// map gets "1" back; if the old map has no "a", the loaded "2" stays.
		for (String key : disabledAutoRefreshKeys) {
			// check here whether the key exists. if it doesn't exist it means no value was
			// assigned to it so just skip it.
			if (this.cache.containsKey(key)) {
				// put back to the cache the previous value
				cache.put(key, this.cache.get(key));
			}
		}
	}

	/**
	 * Returns null for a missing key and throws IllegalStateException before the first load.
	 */
	public String getConfig(String key) {
		return getCache().get(key);
	}

    @Override
    public <E extends Enum> E getConfigEnum(String key, Class<E> enumClass, E defaultValue){
        String configString = getConfig(key);
        if (null == configString)
            return defaultValue;
        try {
            // Enum.valueOf is case sensitive and does not trim, so "red" or " RED " for constant
            // RED logs an error and returns the default.
            return (E) Enum.valueOf(enumClass, configString);
        } catch (Exception e) {
            log.error("for config key='" + key + "': value='" + configString
                      + "' is empty or unparsable to an enum, hence returning the default=" + defaultValue, e);
        }
        return defaultValue;
    }

    @Override
    public <E extends Enum> List<E> getConfigEnumList(String key, Class<E> enumClass, String separator, List<E> defaultValue) {
        String enumStrings = getConfig(key);
        if (null == enumStrings)
            return defaultValue;
        // String.split treats the separator as a regular expression, so "," works as is but "|" or
        // "." must be escaped; trailing empty tokens are dropped.
        String[] enumStringArray = enumStrings.split(separator);
        List<E> enums = new ArrayList<E>();
        for (String enumString : enumStringArray) {
            try {
                enums.add((E) Enum.valueOf(enumClass, enumString.trim()));
            } catch (Exception e) {
                log.error("for config key='" + key + "', value='" + enumStrings + "', token='" + enumString
                          + "' is empty or unparsable to an enum of type='" + enumClass.toString()
                          + "', hence returning the default=" + defaultValue, e);
                // One bad or empty token, as in "A,,B", returns the whole default list rather than
                // a partial one.
                return defaultValue;
            }
        }
        return enums;
    }
	
	public String getConfigString(String key, String defaultValue) {
		String config = getConfig(key);
		if (config == null) {
			return defaultValue;
		}
		return config;
	}
	
    public int getConfigInt(String key, int defaultValue) {
    	int config = defaultValue;
        String configString = getConfig(key);
        if (configString == null)
            return config;
        try {
            // Integer.parseInt does not trim, so " 5" is unparsable and gives the default.
            config = Integer.parseInt(configString);
        } catch (NumberFormatException nfe) {
            log.error("for config key='" + key + "': value='" + configString 
            		+ "' is empty or unparsable to an integer, hence returning the default=" + defaultValue, nfe);
        }
        return config;
    }

	public long getConfigLong(String key, long defaultValue) {
		long config = defaultValue;
		String configString = getConfig(key);
		if (configString == null)
			return config;
		try {
			config = Long.parseLong(configString);
		} catch (NumberFormatException nfe) {
			log.error("for config key='" + key + "': value='" + configString
					+ "' is empty or unparsable to an integer, hence returning the default=" + defaultValue, nfe);
		}
		return config;
	}

	public double getConfigDouble(String key, double defaultValue) {
    	double config = defaultValue;
        String configString = getConfig(key);
        if (configString == null)
            return config;
        try {
            config = Double.parseDouble(configString);
        } catch (NumberFormatException nfe) {
            log.error("for config key='" + key + "': value='" + configString 
            		+ "' is empty or unparsable to a double, hence returning the default=" + defaultValue, nfe);
        }
        return config;
    }
  	
    public boolean getConfigBoolean(String key, boolean defaultValue) {
    	boolean config = defaultValue;
        String configString = getConfig(key);
        if (configString == null)
            return config;
        try {
            // Boolean.parseBoolean never throws: "TRUE" gives true while "yes" or "" give false,
            // so the default applies only to a missing key.
            config = Boolean.parseBoolean(configString);
        } catch (NumberFormatException nfe) {
            log.error("for config key='" + key + "': value='" + configString
            		+ "' is empty or unparsable to a boolean, hence returning the default=" + defaultValue, nfe);
        }
        return config;
    }

	public String getRequiredConfig(String key) {
		String value = getConfig(key);
		// Assert.notNull throws IllegalArgumentException when the key is absent.
		Assert.notNull(value, "Required config not found for key: " + key);
		return value;
	}

	public Map<String, String> getConfigsForRegexp(String regexp) {
		Map<String, String> result = new HashMap<String, String>();
		for (String key : getCache().keySet()) {
			// matches needs the whole key to match, so "db\\..*" matches "db.url" but not
			// "x.db.url"; an invalid pattern throws PatternSyntaxException.
			if (key.matches(regexp)) {
				result.put(key, getCache().get(key));
			}
		}
		return result;
	}

	public Map<String, String> getAllConfigs() {
		// Because maps are swapped rather than changed, this read-only view keeps showing the map
		// current at the time of the call.
		return Collections.unmodifiableMap(getCache());
	}
	
	public void refresh() {
		// Runs as an auto refresh, so keys with auto refresh disabled keep their values here as
		// well.
		refresh(true);
	}

	public synchronized void refresh(boolean isAutoRefresh) {
		// Copy the entries, because the reload swaps out the current map.
		Map<String, String> original = new HashMap<String, String>();
		original.putAll(getCache());
		// The nested loadCache call re-enters the same monitor, so the whole compare-and-fire runs
		// under one lock.
		loadCache(isAutoRefresh);
		// Example: old {a=1, b=2, d=5} and new {a=1, b=3, c=4} fire b (2 to 3), d (5 to null) and,
		// in the next loop, c (null to 4).
		for (String key : original.keySet()) {
			if (!ObjectUtils.equals(original.get(key), getCache().get(key))) {
				fireListeners(key, original.get(key), getCache().get(key));
			}
		}
		for (String key : getCache().keySet()) {
			if (!original.containsKey(key)) {
				fireListeners(key, null, getCache().get(key));
			}
		}
	}

    /**
     * Changes only the in-memory map; the next load replaces the value unless the key has auto
     * refresh disabled, in which case the revert keeps this updated value.
     */
    public synchronized void updateConfig(String key, String value) {
        String originalValue = getCache().get(key);
        if (!ObjectUtils.equals(originalValue, value)) {
            // Copy-on-write keeps the current map unchanged for readers already holding it.
            Map<String, String> newCache = new HashMap<String, String>(getCache());
            newCache.put(key, value);
            cache = newCache;
            fireListeners(key, originalValue, value);
        }
    }

	/**
	 * Synchronized because the HashMap and the lists in it have no locking of their own.
	 */
	public synchronized void addListener(String key, ConfigListener listener) {
		List<ConfigListener> listeners = listenersMap.get(key);
		if (listeners == null) {
			listeners = new ArrayList<ConfigListener>();
			listenersMap.put(key, listeners);
		}
		listeners.add(listener);
	}
	
	/**
	 * Sharing the lock with loadCache means a listener is either queued before the first load
	 * fires the list or called here directly.
	 */
	public synchronized void fireOrAddInitListener(ConfigInitListener listener) {
		if (isCacheInitialized) {
			listener.configInitialized();
		}
		else {				
			initListeners.add(listener);
		}
	}
	
	/**
	 * Each listener error is trapped, so later listeners still run and the refresh or update that
	 * called this goes on.
	 */
	private void fireListeners(String key, String oldValue, String newValue) {
		log.info("Config updated: " + key + " = " + newValue + " (old value: " + oldValue + ")");
		List<ConfigListener> listeners = listenersMap.get(key);
		if (listeners != null) {
			for (ConfigListener listener : listeners) {
				try {
					listener.configUpdated(key, oldValue, newValue);
				}
				catch (Throwable t) {
					// Trap any errors from listeners
					log.error("Error from listener " + listener + " for updated config " + key, t);
				}
			}
		}
	}

	private void fireInitListeners() {
		for (ConfigInitListener listener : initListeners) {
			try {
				listener.configInitialized();
			}
			catch (Throwable t) {
				// Trap any errors from listeners
				log.error("Error from listener " + listener + " for initialized config", t);
			}
		}
	}

	/**
	 * Every read passes through here, so every getter throws IllegalStateException until the first
	 * loadCache.
	 */
	private Map<String, String> getCache() {
		if (!isCacheInitialized) {
			// We cannot fetch until the cache is initialized
			throw new IllegalStateException("The config manager cache has not yet been initialized");
		}
		return cache;
	}

    @Override
    public String getConfigForAccountOrOperator(Long operatorId, Long acctId, String key) {
        // Assert.notNull throws IllegalArgumentException for a null key.
        Assert.notNull(key);
        String value;
        if (acctId != null) {
            // Lookup order for key "fee", account 7 and operator 3: "fee.account.7", then
            // "fee.operator.3", then "fee"; a null id skips its step.
            value = getConfig(key + ".account." + acctId);
            if(null != value) {
                log.debug("Account specific value found, value:" + value + KEY + key);
                return value;
            }
        }
        if (operatorId != null ) {
            value = getConfig(key + ".operator." + operatorId);
            if(null != value) {
                log.debug("Operator specific value found, value:" + value + KEY + key);
                return value;
            }
        }
        // if we did not find value with account id or operator id. Lets look for default value
        value = getConfig(key);
        return value;
    }

    @Override
    public boolean getBooleanForAccountOrOperator(Long operatorId, Long acctId, String key, boolean defaultValue) {
        boolean configValue = defaultValue;
        String configValueString = getConfigForAccountOrOperator(operatorId, acctId, key);
        if (configValueString == null)
            return configValue;
        // Same parseBoolean rule: any value other than a case-insensitive "true" gives false.
        configValue = Boolean.parseBoolean(configValueString);
        return configValue;
    }

    @Override
    public <E> E getConfigForAccountOrOperator(Long operatorId, Long acctId, String key, ConfigParser<E> parser, E defaultValue) {
        Assert.notNull(parser, "The parser to parse the string value of the config to the required type cannot be null");
        E config = defaultValue;
        String configString = getConfigForAccountOrOperator(operatorId, acctId, key);
        if (configString == null)
            return config;
        try {
            // Any exception from the parser, not only number format errors, is logged and leads to
            // the default.
            config = parser.parse(configString);
        } catch (Exception exception) {
            log.error("for config key='" + key + "': value='" + configString
            		+ "' is empty or unparsable using parser=" + parser.getClass().getName()
            		+ ", hence returning the default=" + defaultValue, exception);
        }
        return config;
    }

    @Override
    public HashSet<String> getAllEnvs() {
        // A new set each call, holding only "default".
        HashSet<String> configEnvGroup = new HashSet<String>();
        configEnvGroup.add("default");
        return configEnvGroup;
    }
    
    @Override
    public String getEnv() {
        return "default";
    }

    @Override
    public String getPod() {
        return UNKNOWN;
    }

	@Override
	public synchronized void enableAutoRefresh(String key) {
		disabledAutoRefreshKeys.remove(key);
	}

	@Override
	public synchronized void disableAutoRefresh(String key) {
		disabledAutoRefreshKeys.add(key);
	}

	@Override
	public synchronized boolean isAutoRefreshEnabled(String key) {
		return !disabledAutoRefreshKeys.contains(key);
	}
    
    @Override
    public String getConfigFromDatabase(String key) {
    	// This base class has no direct store lookup; calling this always throws.
    	throw new UnsupportedOperationException("unsupported operation");
    }
    
	@Override
	public void addOrUpdate(Config object) {
		throw new UnsupportedOperationException("unsupported operation");
	}

	@Override
	public boolean getConfigForHost(String key, String hostKey, boolean defaultValue) {
		Assert.notNull(key);
		Assert.notNull(hostKey);
		boolean configValue = defaultValue;

		// The host key is looked up whole, for example "feature.host.web1", and "feature" is tried
		// only when it is missing.
		String value = getConfig(hostKey);
		log.info("host specific key:" + hostKey);
		if (null == value) {
			log.info("host specific value not found for given key ::  " + hostKey
					+ ", retrying with dc level config  key:" + key);
			value = getConfig(key);
		}
		if (value != null) {
			configValue = Boolean.parseBoolean(value);
		} else {
			log.info("returning default value, unable to find the value for give key :" + key);
		}
		return configValue;
	}

	@Override
	public double getConfigForHost(String key, String hostKey, double defaultValue) {
		Assert.notNull(key);
		Assert.notNull(hostKey);
		double configValue = defaultValue;

		String value = getConfig(hostKey);
        if (null == value) {
            log.info("host specific value not found for given key :: " + hostKey
					+ ", retrying with dc level config  key:" + key);
			value = getConfig(key);
		}
		if (value != null) {
            try {
                // Double.parseDouble ignores surrounding whitespace, unlike the integer parse
                // above, so " 1.5" parses.
                configValue = Double.parseDouble(value);
            } catch (Exception exception) {
                log.error("for config key='" + key + "': value='" + value
                + "' is empty or unparsable using ouble.parseDouble hence returning the default=" + defaultValue, exception);
            }
		} else {
			log.info("returning default value, unable to find the value for give key :" + key);
		}
		return configValue;

	}
	@Override
	public boolean getBooleanForUser(String username, String key, boolean defaultValue) {
		boolean configValue = defaultValue;
		// A missing user value returns defaultValue, because getConfigForUser does not fall back
		// to the plain key.
		String configValueString = getConfigForUser(username, key);
		if (configValueString == null)
			return configValue;
		configValue = Boolean.parseBoolean(configValueString);
		return configValue;
	}

	public String getConfigForUser(String userName, String key) {
		Assert.notNull(key);
		String value = null;
		if (userName != null) {
			// Only the user-qualified key, such as "beta.user.u1", is read; a null user name
			// returns null without any lookup.
			value = getConfig(key + ".user." + userName);
			if(null != value) {
				log.debug("User specific value found, value:" + value + KEY + key);
				return value;
			}
		}
		return value;
	}

}
