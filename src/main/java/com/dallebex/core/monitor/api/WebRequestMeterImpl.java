/*
 * Keeps named counters and timers in a codahale MetricRegistry and publishes that registry over
 * JMX. Counters and timers are created lazily on first use and cached in concurrent maps, and each
 * creation uses double-checked locking so only one instance per key is put. The registry must be
 * injected through setMetricRegistry before any increment, timer start or reporter start. Stopping
 * the reporter wipes every metric from the registry and both caches, so later calls register fresh
 * metrics starting from zero.
 */
package com.dallebex.core.monitor.api;

import com.codahale.metrics.Counter;
import com.codahale.metrics.JmxReporter;
import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

/***
 * This is the web meter implementation to record metrics using codaHale metric.
 *
 */
public class WebRequestMeterImpl implements WebRequestMeter {

	private static final Logger logger = Logger.getLogger(WebRequestMeterImpl.class);

	/**
	 * Used as the JMX domain when the reporter is first built; changing it afterwards does not
	 * affect a reporter that is already built.
	 */
	public String metricsContext = "Jasper.Metrics";

	// per url active request counter lock
	private final ReentrantLock counterLock = new ReentrantLock();

	// per url response timer lock
	private final ReentrantLock timerLock = new ReentrantLock();

	/**
	 * Caches of metrics keyed by name. They are read without a lock on the fast path and written
	 * only while holding the matching lock.
	 */
	private final Map<String, Counter> counterMap = new ConcurrentHashMap<>();

	private final Map<String, Timer> timerMap = new ConcurrentHashMap<>();

	private MetricRegistry metricRegistry;

	private JmxReporter reporter;

	@Override
	public void incrementCounter(String name) {
		if (logger.isTraceEnabled()) {
			logger.trace("incrementActiveRequests for " + name);
		}
		if (name == null || name.isEmpty()) {
			return;
		}
		// The unlocked lookup comes first, and the second lookup under counterLock stops two
		// threads that both missed from each putting a counter. Example: increment("/a") twice,
		// then decrement("/a") once, leaves the counter at 1.
		Counter urlCounter = counterMap.get(name);
		if (urlCounter == null) {
			counterLock.lock();
			try {
				urlCounter = counterMap.get(name);
				if (urlCounter == null) {
					urlCounter = metricRegistry.counter(name);
					counterMap.put(name, urlCounter);
				}
			} finally {
				counterLock.unlock();
			}
		}
		urlCounter.inc();
	}

	@Override
	public void decrementCounter(String name) {
		if (logger.isTraceEnabled()) {
			logger.trace("decrementCounter for" + name);
		}
		if (name == null || name.isEmpty()) {
			return;
		}
		Counter urlCounter = counterMap.get(name);
		// An unknown name is ignored rather than creating a counter, so a decrement before any
		// increment leaves nothing registered.
		if (urlCounter != null) {
			urlCounter.dec();
		}
	}

	@Override
	public Timer.Context startTimer(String timerKey) {
		if (logger.isTraceEnabled()) {
			logger.trace("start response timer for " + timerKey);
		}
		Timer.Context context = null;
		// A null key returns a null context, which stopTimer accepts as a no-op, so callers can
		// pair start and stop without checking.
		if (timerKey != null) {
			Timer responseTimer = timerMap.get(timerKey);
			if ((responseTimer == null)) {
				timerLock.lock();
				try {
					responseTimer = timerMap.get(timerKey);
					if (responseTimer == null) {
						responseTimer = metricRegistry.timer(timerKey);
						timerMap.put(timerKey, responseTimer);
					}
				} finally {
					timerLock.unlock();
				}
			}
			// Each call returns a new context, and stopping it records the elapsed time into this
			// key's timer.
			context = responseTimer.time();
		}
		return context;
	}

	@Override
	public void stopTimer(Timer.Context context) {
		if (context != null) {
			context.stop();
		}
	}

	public MetricRegistry getMetricRegistry() {
		return metricRegistry;
	}

	public void setMetricRegistry(MetricRegistry metricRegistry) {
		this.metricRegistry = metricRegistry;
	}

	@Override
	public synchronized void startJMXMetricsReporter() {
		try {
			// The reporter is built once and kept, so later starts reuse it with the domain and
			// units fixed at first build: durations in milliseconds and rates per second.
			if (reporter == null) {
				reporter = JmxReporter.forRegistry(this.metricRegistry).inDomain(this.metricsContext)
						.convertDurationsTo(TimeUnit.MILLISECONDS).convertRatesTo(TimeUnit.SECONDS).build();
			}
			reporter.start();
			logger.info("Started JmxReporter for WebRequests");
		} catch (Exception e) {
			logger.error("Failed to start JmxReporter for WebRequests", e);
		}
	}

	@Override
	public synchronized void stopJMXMetricsReporter() {
		try {
			// Does nothing when start was never called, because the reporter is only created
			// there.
			if (reporter != null) {
				reporter.stop();
				// Removes every metric in the shared registry. Clearing both caches afterwards
				// forces the next increment or timer start to register a new metric.
				metricRegistry.removeMatching(MetricFilter.ALL);
				counterMap.clear();
				timerMap.clear();
				logger.info("Stopped JmxReporter for WebRequests");
			}
		} catch (Exception e) {
			logger.error("Failed to Stop JmxReporter for WebRequests");
		}
	}

	public String getMetricsContext() {
		return metricsContext;
	}

	public void setMetricsContext(String metricsContext) {
		this.metricsContext = metricsContext;
	}

}
