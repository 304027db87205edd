/*
 * Checks that JasperMetricsCommander sends registry metrics to Graphite as plaintext lines by
 * listening on the plaintext port itself and reading the first line the reporter writes. The path
 * is built from env, WAR context and host name, and the reporter is stopped in every case.
 */
package com.dallebex.core.monitor.graphite;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.codahale.metrics.MetricRegistry;

public class JasperMetricsCommanderTest {

    @Test
    public void sendsPlaintextLinesToGraphitePort() throws Exception {
        MetricRegistry registry = new MetricRegistry();
        registry.counter("logins").inc(3);
        JasperMetricsCommander commander = new JasperMetricsCommander();
        commander.setMetricRegistry(registry);
        commander.setEnv("test");
        commander.setWarContext("core");
        commander.setGraphiteServerName("localhost");
        // Report frequency of 1, so the first report comes soon; the 10-second socket timeouts
        // below bound how long the test waits for it.
        commander.setReportFreq(1);
        commander.setStartGraphiteByDefault(true);

        // The listener is bound to localhost port 2003 before init, so the reporter's first
        // connection finds it; a backlog of 1 is enough for one client.
        try (ServerSocket graphite = new ServerSocket(2003, 1, InetAddress.getByName("localhost"))) {
            graphite.setSoTimeout(10000);
            // With startGraphiteByDefault set, init starts the reporter that connects to the
            // socket above.
            commander.init();
            try (Socket client = graphite.accept()) {
                client.setSoTimeout(10000);
                String line = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
                // Expected prefix is "Metrics." env "." context "." host "." then the metric, e.g.
                // Metrics.test.core.<host>.logins.count 3 followed by a timestamp that isn't
                // checked.
                String prefix = "Metrics.test.core." + commander.getHostName() + ".logins.count 3 ";
                assertTrue(line, line.startsWith(prefix));
            }
        } finally {
            commander.stopGraphiteReporter();
        }
    }
}
