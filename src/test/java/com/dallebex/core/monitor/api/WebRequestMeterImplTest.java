/*
 * Checks that WebRequestMeterImpl publishes its counters and timers as JMX MBeans under the domain
 * given as metrics context, keyed by "name" set to the metric name, and that stopping the reporter
 * removes them.
 */
package com.dallebex.core.monitor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.Test;

import com.codahale.metrics.MetricRegistry;

public class WebRequestMeterImplTest {

    @Test
    public void countersAndTimersShowInJmx() throws Exception {
        WebRequestMeterImpl meter = new WebRequestMeterImpl();
        meter.setMetricRegistry(new MetricRegistry());
        meter.setMetricsContext("Test.Metrics");
        // Started before any metric exists; the metrics made afterwards are still expected on the
        // platform MBean server.
        meter.startJMXMetricsReporter();
        try {
            meter.incrementCounter("GET./devices");
            meter.incrementCounter("GET./devices");
            // Two increments and one decrement leave the counter at 1.
            meter.decrementCounter("GET./devices");
            // One start and stop pair records one timing, so the timer's Count is also 1.
            meter.stopTimer(meter.startTimer("GET./devices.time"));

            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            assertEquals(1L, server.getAttribute(new ObjectName("Test.Metrics", "name", "GET./devices"), "Count"));
            assertEquals(1L, server.getAttribute(new ObjectName("Test.Metrics", "name", "GET./devices.time"), "Count"));
        } finally {
            // Done in finally so the MBeans don't stay registered in the shared platform server
            // when an assertion fails.
            meter.stopJMXMetricsReporter();
        }
        assertFalse(ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName("Test.Metrics", "name", "GET./devices")));
    }
}
