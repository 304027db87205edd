package com.dallebex.core.config;

/**
 * The ConfigListener interface allows any config value change to be intercepted by a listener.
 *
 * 
 */
public interface ConfigListener {

	/**
	 * oldValue is null for newly added keys; newValue is null for removed keys.
	 */
	public void configUpdated(String key, String oldValue, String newValue);
}
