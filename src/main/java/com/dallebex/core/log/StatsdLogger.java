package com.dallebex.core.log;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Provides a means to get the logger for the Statsd package.
 */
public class StatsdLogger
{
	public static Logger getStatsdLogger()
	{
		// Looked up by this class's fully qualified name, so logging config keyed on that name
		// applies.
		return LogManager.getLogger("com.dallebex.core.log.StatsdLogger");
	}
}
