/*
 * Exposes metric reporting controls as a Spring-exported JMX MBean that ships the injected
 * registry's metrics to a Graphite server on a fixed schedule and can also publish them over JMX.
 * init must run after the setters, because it derives the short host name used in the Graphite
 * prefix and optionally starts Graphite reporting. Start and stop of each reporter are
 * synchronized, and the volatile started flags let the attribute getters read state without the
 * lock. Operations return status strings so a JMX console shows the outcome.
 */
package com.dallebex.core.monitor.graphite;

import com.codahale.metrics.JmxReporter;
import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.graphite.Graphite;
import com.codahale.metrics.graphite.GraphiteReporter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedOperation;
import org.springframework.jmx.export.annotation.ManagedResource;

/****
 * A JMX wrapper for GraphiteReports , but customized a little for Jasper
 * Service
 * 
 * 
 */
@ManagedResource(objectName = "Jasper:name=jasperMetricsCommander", description = "JasperMetricsCommander")
public class JasperMetricsCommander implements CustomizedGraphiteReporter {

	private static final Logger log = Logger.getLogger(JasperMetricsCommander.class);

	private volatile boolean graphiteStarted = false;

	private volatile boolean jmxStarted = false;

	/**
	 * Graphite report period in seconds, 60 unless set. It is only read when a Graphite reporter
	 * is started.
	 */
	private int reportFreq = 60;

	private boolean startGraphiteByDefault;

	private String env;

	private String graphiteServerName;

	private String warContext;

	// short local host name, without the domain part
	private String hostName;

	private MetricRegistry metricRegistry;

	private GraphiteReporter graphiteReporter;

	private Graphite graphite;

	public void init() {
		String localhostname;
		try {
			localhostname = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			localhostname = "unknown";
		}
		// Keeps the part before the first dot, so a.b.c becomes a. If the lookup fails, the name
		// falls back to unknown.
		hostName = localhostname.split("\\.")[0];
		// for graphite report
		if (startGraphiteByDefault) {
			startGraphiteReporter();
		}
	}

	@Override
	@ManagedOperation
	public synchronized String startGraphiteReporter() {
		// Repeated starts are no-ops that report the earlier start instead of building a second
		// reporter.
		if (graphiteStarted) {
			log.info("report has started previously");
			return "report has started previously";
		}

		if (graphiteServerName == null) {
			log.warn("graphite server name is not configed");
			return "serverName is null";
		}

		// Connects to port 2003 on the configured server. A new connection object is built on
		// every start.
		graphite = new Graphite(new InetSocketAddress(graphiteServerName, 2003));

		// Metric names get a prefix of env, war context and host. For example, env prod, context
		// orders and host a give Metrics.prod.orders.a, with rates per second and durations in
		// milliseconds.
		graphiteReporter = GraphiteReporter.forRegistry(metricRegistry)
				.prefixedWith("Metrics." + env + "." + warContext + "." + hostName).convertRatesTo(TimeUnit.SECONDS)
				.convertDurationsTo(TimeUnit.MILLISECONDS).filter(MetricFilter.ALL).build(graphite);

		// report every reportFreq seconds
		graphiteReporter.start(reportFreq, TimeUnit.SECONDS);
		graphiteStarted = true;
		log.info("started using new reporter, freq=" + reportFreq);
		return "started using new reporter, freq=" + this.reportFreq;

	}

	@Override
	@ManagedOperation
	public synchronized String stopGraphiteReporter() {
		if (graphiteStarted) {
			// The scheduled reporter is stopped before its connection is closed. A close failure
			// is only logged, and the reporter is still marked stopped so it can be started again.
			graphiteReporter.stop();
			try {
				graphite.close();
			} catch (IOException e) {
				log.error(e);
			}
			graphiteStarted = false;
			return "stoped";
		}
		return "reporter was not running";
	}

	@Override
	@ManagedOperation
	public synchronized void startJMXReporter() {

		// Only this flag guards against a second JMX reporter. The registry is exposed under the
		// war context domain with both rates and durations in milliseconds.
		if (jmxStarted) {
			return;
		}

		final JmxReporter reporter = JmxReporter.forRegistry(metricRegistry).inDomain(this.warContext)
				.convertDurationsTo(TimeUnit.MILLISECONDS).convertRatesTo(TimeUnit.MILLISECONDS).build();
		reporter.start();
		jmxStarted = true;
	}

	@Override
	@ManagedAttribute
	public int getReportFreq() {
		return reportFreq;
	}

	public void setReportFreq(int reportFreq) {
		this.reportFreq = reportFreq;
	}

	@Override
	@ManagedOperation
	public String updateReportFreq(int reportFreq) {
		// Periods below 10 seconds are rejected. An accepted value is only stored, and a running
		// Graphite reporter keeps its old period until it is stopped and started again; for
		// example, changing 60 to 30 takes effect on the next startGraphiteReporter.
		if (reportFreq < 10) {
			return "freq is not accepted, please reduce the rate";
		}
		this.reportFreq = reportFreq;
		return "need restart the report to reflect the updated freq";
	}

	@Override
	@ManagedAttribute
	public boolean isStartGraphiteByDefault() {
		return startGraphiteByDefault;
	}

	public void setStartGraphiteByDefault(boolean startGraphiteByDefault) {
		this.startGraphiteByDefault = startGraphiteByDefault;
	}

	@Override
	@ManagedAttribute
	public boolean isGraphiteStarted() {
		return graphiteStarted;
	}

	@Override
	@ManagedAttribute
	public boolean isJmxStarted() {
		return jmxStarted;
	}

	@Override
	@ManagedAttribute
	public String getWarContext() {
		return warContext;
	}

	public void setWarContext(String warContext) {
		this.warContext = warContext;
	}

	@Override
	@ManagedAttribute
	public String getGraphiteServerName() {
		return graphiteServerName;
	}

	public void setGraphiteServerName(String graphiteServerName) {
		this.graphiteServerName = graphiteServerName;
	}

	@Override
	@ManagedAttribute
	public String getHostName() {
		return hostName;
	}

	@Override
	@ManagedAttribute
	public String getEnv() {
		return env;
	}

	public void setEnv(String env) {
		this.env = env;
	}

	@Override
	public MetricRegistry getMetricRegistry() {
		return metricRegistry;
	}

	public void setMetricRegistry(MetricRegistry metricRegistry) {
		this.metricRegistry = metricRegistry;
	}

}
