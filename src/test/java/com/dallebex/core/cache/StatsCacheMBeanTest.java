/*
 * Checks that a StatsCache's hit, miss and size counts reach the platform MBean server through the
 * bean StatsCacheRegister builds for it, and that forceDisable invoked over JMX stops further hits
 * from being counted. The cache loads each key as its upper-case form. The register's first bean
 * is registered by hand under a fixed ObjectName and unregistered in finally, so a rerun in the
 * same JVM can register that name again.
 */
package com.dallebex.core.cache;

import static org.junit.Assert.assertEquals;

import java.lang.management.ManagementFactory;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.Test;

import com.google.common.cache.CacheLoader;

public class StatsCacheMBeanTest {

    @Test
    public void hitsAndMissesVisibleThroughMBean() throws Exception {
        StatsCache<String, String> cache = new StatsCache<String, String>(new CacheLoader<String, String>() {
            @Override
            public String load(String key) {
                return key.toUpperCase();
            }
        }, "names", 5, 100, 1);
        StatsCacheRegister register = new StatsCacheRegister();
        register.registerForMonitor(cache);
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("Jasper:type=StatsCache,name=names");
        server.registerMBean(register.getmBeanList().get(0), name);
        try {
            assertEquals("A", cache.get("a"));
            assertEquals("A", cache.get("a"));
            assertEquals("B", cache.get("b"));
            // Loading "a", reading "a" again and loading "b" makes one hit and two misses, and the
            // size of 2 counts the two loaded keys; the counters come back as AtomicLong objects,
            // hence the casts.
            assertEquals(1L, ((AtomicLong) server.getAttribute(name, "HitCounter")).get());
            assertEquals(2L, ((AtomicLong) server.getAttribute(name, "MissCounter")).get());
            assertEquals(2L, server.getAttribute(name, "CacheSize"));

            server.invoke(name, "forceDisable", null, null);
            cache.get("a");
            // After forceDisable, reading "a" again leaves the hit count at 1.
            assertEquals(1L, ((AtomicLong) server.getAttribute(name, "HitCounter")).get());
        } finally {
            server.unregisterMBean(name);
        }
    }
}
