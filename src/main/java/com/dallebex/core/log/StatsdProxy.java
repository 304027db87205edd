package com.dallebex.core.log;

import com.dallebex.core.config.ConfigManager;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Proxy for StatsD service. Provides support to enable/disable style of sending
 * metrics so that tool can be deployed (or not deployed) based on environment.
 *
 * The proxy will only be enabled once:
 * a.) a host:port is specified for the StatsD server
 *      "statsd.{env}.server" = {Host}:{Port}
 * b.) the config value "statsd.proxy.enabled" is "true"
 */
public class StatsdProxy
{
	private static final Logger log = Logger.getLogger(StatsdProxy.class);
	static final String PROXY_ENABLED_KEY = "statsd.proxy.enabled";

	private StatsdClient statsdClient;
	private String env;
	private ConfigManager configManager;

	public void setEnv(String env)
	{
		this.env = env;
	}

	public void setConfigManager(ConfigManager configManager)
	{
		this.configManager = configManager;
	}

	/**
	 * Initialize the proxy. Relies on property key "statsd.{env}.server"
	 * to be populated with the host and port of StatsD server
	 *
	 * @throws IOException when socket cannot be established
	 */
	public void init() throws IOException
	{
		String key = "statsd." + env + ".server";
		String config = configManager.getConfig(key);
		// No server configured leaves statsdClient null, so the proxy stays off rather than
		// failing startup.
		if (config != null)
		{
			String hostAndPort[] = config.split(":");
			// Needs exactly one colon, as in "stats-host:8125". Any other number of colons throws.
			if (hostAndPort.length != 2)
			{
				throw new IllegalArgumentException("DB config value " + key + " is invalid: " + config);
			}

			// A non-numeric port makes Integer.valueOf throw NumberFormatException.
			statsdClient = new StatsdClient(hostAndPort[0], Integer.valueOf(hostAndPort[1]));
			log.debug("StatsdProxy initialized using server: " + config);
		}
		else
		{
			log.warn("StatsdProxy not initialized. No DB config value for " + key);
		}
	}

	/**
	 * Destroy the proxy if initialized
	 */
	public void destroy()
	{
		if (statsdClient != null)
		{
			// Flushes pending metrics before dropping the client. After this, increment and timing
			// return false.
			statsdClient.flush();
			statsdClient = null;
		}
	}

	/**
	 * Increments a Statsd counter.
	 *
	 * The name of the metric is prefixed with the environment which allows different
	 * environments to be deployed without conflicting with one another for tracking data.
	 *
	 * @param key Statsd key.
	 * @return <code>true</code> if the message was sent, otherwise <code>false</code>
	 * due to any given errors that may occur (e.g. already destroyed).
	 */
	public boolean increment(String key)
	{
		// Keys are prefixed with env. For example, env "prod" and key "login" send "prod.login".
		return isEnabled() && statsdClient.increment(env + "." + key);
	}

	/**
	 * Sends a timing to the Statsd service for a named metric.
	 *
	 * The name of the metric is prefixed with the environment which allows different
	 * environments to be deployed without conflicting with one another for tracking data.
	 *
	 * @param key Statsd key.
	 * @param value The timing value for the named metric.
	 * @return <code>true</code> if the message was sent, otherwise <code>false</code>
	 * due to any given errors that may occur (e.g. already destroyed).
	 */
	public boolean timing(String key, long value)
	{
		return isEnabled() && statsdClient.timing(env + "." + key, (int) value);
	}

	/**
	 * Returns <code>true</code> if Statsd service is enabled, otherwise <code>false</code>.
	 * This may be turned off by setting the DB config property to <code>false</code>.
	 */
	private boolean isEnabled()
	{
		// Read on every call, so changing the flag turns sending on or off without re-running
		// init.
		String config = configManager.getConfig(PROXY_ENABLED_KEY);
		return statsdClient != null && config != null && config.equals("true");
	}
}
