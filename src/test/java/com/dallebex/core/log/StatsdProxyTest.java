/*
 * Checks that StatsdProxy sends counters and timings to the statsd server configured for its env,
 * prefixed with the env, and that it stops sending after destroy. A local UDP socket on a free
 * port plays the server. Env and config manager are set before init.
 */
package com.dallebex.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.config.MemoryConfigManagerImpl;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class StatsdProxyTest {

    @Test
    public void sendsEnvPrefixedMetricsOverUdp() throws Exception {
        // Port 0 picks a free port, and the five-second timeout makes receive fail instead of
        // hanging if nothing arrives.
        try (DatagramSocket statsd = new DatagramSocket(0, InetAddress.getByName("localhost"))) {
            statsd.setSoTimeout(5000);
            Map<String, String> config = new HashMap<String, String>();
            // The server key holds the env, so its "qa" must match setEnv.
            config.put("statsd.qa.server", "localhost:" + statsd.getLocalPort());
            config.put(StatsdProxy.PROXY_ENABLED_KEY, "true");
            StatsdProxy proxy = new StatsdProxy();
            proxy.setEnv("qa");
            proxy.setConfigManager(new MemoryConfigManagerImpl(config));
            proxy.init();

            assertTrue(proxy.increment("login"));
            // Counters go out as "qa.login:1|c" and timings with "|ms", each prefixed by the env.
            assertEquals("qa.login:1|c", receive(statsd));
            assertTrue(proxy.timing("db.query", 42L));
            assertEquals("qa.db.query:42|ms", receive(statsd));

            // After destroy, increment reports false.
            proxy.destroy();
            assertFalse(proxy.increment("login"));
        }
    }

    private static String receive(DatagramSocket socket) throws Exception {
        // 512 bytes is ample for one metric line, and only the received length is decoded.
        DatagramPacket packet = new DatagramPacket(new byte[512], 512);
        socket.receive(packet);
        return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
    }
}
