package com.dallebex.core.config;

/**
 * The ConfigInitListener determines what to do on first populate of config
 *
 * 
 */
public interface ConfigInitListener {

	/**
	 * Called once after the first cache load, or immediately if registered later.
	 */
	void configInitialized();
}
