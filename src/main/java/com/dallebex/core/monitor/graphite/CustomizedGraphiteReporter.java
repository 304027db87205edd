package com.dallebex.core.monitor.graphite;

import com.codahale.metrics.MetricRegistry;

/****
 * A JMX wrapper for GraphiteReports , but customized a little for Jasper
 * Service
 * 
 * 
 */
public interface CustomizedGraphiteReporter {

	/**
	 * Seconds between Graphite reports. A new value takes effect only when the reporter is next
	 * started.
	 */
	int getReportFreq();

	boolean isStartGraphiteByDefault();

	/**
	 * Start and stop return a status text for the JMX caller.
	 */
	String startGraphiteReporter();

	String stopGraphiteReporter();

	void startJMXReporter();

	String updateReportFreq(int reportFreq);

	boolean isGraphiteStarted();

	boolean isJmxStarted();

	String getWarContext();

	String getGraphiteServerName();

	String getHostName();

	String getEnv();

	MetricRegistry getMetricRegistry();

}
