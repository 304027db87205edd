/*
 * Covers the batch on/off switch, whose answer comes from a file's presence and, once a config
 * flag asks for it, also from a per-environment key. It also covers the Kestrel queue counters
 * that BatchMetrics reports to the default Prometheus registry.
 */
package com.dallebex.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.config.MemoryConfigManagerImpl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import io.prometheus.client.CollectorRegistry;

public class BatchTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void semaphoreFollowsFileAndDbFlag() throws Exception {
        Map<String, String> config = new HashMap<String, String>();
        MemoryConfigManagerImpl configManager = new MemoryConfigManagerImpl(config);
        File live = new File(dir.getRoot(), "batch_live");
        BatchSemaphore semaphore = new BatchSemaphore();
        semaphore.setEnv("qa");
        semaphore.setPath(live.getPath());
        semaphore.setConfigManager(configManager);

        // Without the file the answer is false, but passing true reports enabled anyway.
        assertFalse(semaphore.isEnabled(false));
        assertTrue(semaphore.isEnabled(true));
        assertTrue(live.createNewFile());
        assertTrue(semaphore.isEnabled(false));

        // With this flag on, the file alone no longer suffices until semaphore.enabled.qa, whose
        // suffix is the env set above, is also true.
        configManager.addOrUpdate("semaphore.enableCheckFromDBAndFile", "true");
        assertFalse(semaphore.isEnabled(false));
        configManager.addOrUpdate("semaphore.enabled.qa", "true");
        assertTrue(semaphore.isEnabled(false));
    }

    @Test
    public void metricsLandInPrometheusRegistry() {
        // The consumer name splits on double underscores into queuespace job, queue Exajob and
        // subqueue receive; the producer name has no third part, so its subqueue label is empty.
        BatchMetrics.incrementKestrelConsumerStats("job__Exajob__receive", 120, 5, 2, 0, 0);
        BatchMetrics.incrementKestrelProducerStats("job__Exajob", 0, 7, 0);
        BatchMetrics.setKestrelConsumerCount("job", "workers", "Exajob__receive", 3);

        // The default registry is JVM-wide, so these exact values hold only if nothing else in the
        // run counts under the same labels.
        CollectorRegistry registry = CollectorRegistry.defaultRegistry;
        String[] labels = {"type", "queuespace", "queue", "subqueue"};
        assertEquals(120.0, registry.getSampleValue("total_processing_time_total", labels, new String[] {"consumer", "job", "Exajob", "receive"}), 0);
        assertEquals(5.0, registry.getSampleValue("total_received_total", labels, new String[] {"consumer", "job", "Exajob", "receive"}), 0);
        assertEquals(2.0, registry.getSampleValue("total_failed_total", labels, new String[] {"consumer", "job", "Exajob", "receive"}), 0);
        // A statistic passed as zero leaves no sample, so getSampleValue returns null.
        assertNull(registry.getSampleValue("total_will_retry_total", labels, new String[] {"consumer", "job", "Exajob", "receive"}));
        assertEquals(7.0, registry.getSampleValue("total_added_total", labels, new String[] {"producer", "job", "Exajob", ""}), 0);
        assertEquals(3.0, registry.getSampleValue("kestrel_consumer_count",
                new String[] {"group", "queuespace", "queue", "subqueue"}, new String[] {"workers", "job", "Exajob", "receive"}), 0);
    }
}
