/*
 * Checks that the thread processor watchdog, built in a small Spring context over an in-memory
 * config, logs an entry that has run past its wait through DefaultWatchdogEventAction. Setup turns
 * the watchdog on with a 50 ms wait and a 20 ms check interval and captures that action's log
 * before any bean exists. Each test registers entries with fresh unstarted threads and then polls
 * the captured log for the report, so timing decides how soon it passes.
 */
package com.dallebex.core.monitor;

import static org.junit.Assert.assertTrue;

import com.dallebex.core.config.ConfigManager;
import com.dallebex.core.config.MemoryConfigManagerImpl;
import com.dallebex.core.log.LogCapture;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ThreadProcessorWatchdogImplTest {

    /**
     * Closed after every test so the singletons each test creates are disposed of before the next
     * setup builds new ones.
     */
    private AnnotationConfigApplicationContext context;
    private ConfigManager configManager;
    private ThreadProcessorWatchdog watchdog;
    private LogCapture log;

    @Before
    public void startWatchdog() {
        Map<String, String> config = new HashMap<String, String>();
        config.put("thread.processor.watchdog.enabled", "true");
        config.put("thread.processor.wait.interval.millis", "50");
        config.put("thread.processor.schedule.interval.millis", "20");
        configManager = new MemoryConfigManagerImpl(config);
        // Created before the context so nothing the watchdog logs is missed; only the logger named
        // after DefaultWatchdogEventAction is captured.
        log = new LogCapture(DefaultWatchdogEventAction.class.getName());

        context = new AnnotationConfigApplicationContext();
        // Registered before refresh so the bean is already present under "core.configManager" when
        // the registered classes are created.
        context.getBeanFactory().registerSingleton("core.configManager", configManager);
        context.register(DefaultWatchdogEventAction.class, WatchdogEventActionFactoryImpl.class, ThreadProcessorWatchdogImpl.class);
        context.refresh();
        watchdog = context.getBean("core.threadProcessorWatchdog", ThreadProcessorWatchdog.class);
    }

    @After
    public void stopWatchdog() {
        context.close();
    }

    @Test
    public void reportsOverdueEntryBehindOneWithoutAction() throws Exception {
        // registered first, so the check meets it first; no action is registered for API
        watchdog.startProcessing(new ThreadProcessorMetadata(new Thread(), "api call", "apiTask", WatchdogEventType.API));
        // This entry is given no event type, unlike the API entry ahead of it; the report for it
        // is expected even though nothing acts on the earlier one.
        watchdog.startProcessing(new ThreadProcessorMetadata(new Thread(), "slow import", "importTask"));
        assertReported("name=importTask");
    }

    @Test
    public void keepsCheckingAfterScheduleIntervalChange() throws Exception {
        // The interval is changed after the context is running; the report must still arrive, so
        // checks have to go on under the new interval.
        configManager.addOrUpdate("thread.processor.schedule.interval.millis", "30");
        watchdog.startProcessing(new ThreadProcessorMetadata(new Thread(), "slow import", "importTask"));
        assertReported("name=importTask");
    }

    private void assertReported(String text) throws InterruptedException {
        // At most 50 polls of 20 ms, about one second in all, and the loop stops as soon as the
        // text appears.
        for (int i = 0; i < 50 && !log.text().contains(text); i++) {
            Thread.sleep(20);
        }
        // The whole log is the failure message, and the text must directly follow the "Thread
        // exceeded allotted time: " prefix.
        assertTrue(log.text(), log.text().contains("Thread exceeded allotted time: " + text));
    }
}
