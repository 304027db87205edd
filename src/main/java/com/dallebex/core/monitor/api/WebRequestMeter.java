/*
 * Contract for per-key counters and timers over a metrics registry, plus starting and stopping its
 * JMX reporter.
 */
package com.dallebex.core.monitor.api;

import com.codahale.metrics.Timer;

public interface WebRequestMeter {
	void incrementCounter(String key);

	void decrementCounter(String key);

	Timer.Context startTimer(String key);

	void stopTimer(Timer.Context context);

	void startJMXMetricsReporter();

	void stopJMXMetricsReporter();

}
