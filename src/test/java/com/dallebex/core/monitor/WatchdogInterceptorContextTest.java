/*
 * Loads the core Spring context, turns the watchdog on through the config manager with a 100 ms
 * wait and 20 ms checks, and builds a TaskImpl through the context so its post-processors can wrap
 * it. A call that ends well inside the wait must leave no report, while one that runs four times
 * past it must be reported by the time it returns.
 */
package com.dallebex.core.monitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.config.ConfigManager;
import com.dallebex.core.log.LogCapture;
import com.dallebex.core.test.SpringAnnotatedTestCase;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;

/**
 * An @EnableWatchdog method of an *Impl bean, proxied by the program's auto proxy creator,
 * is watched for the length of its call.
 */
@ContextConfiguration(locations = "classpath:spring/core-context.xml")
public class WatchdogInterceptorContextTest extends SpringAnnotatedTestCase {

	public interface Task {
		void run(long millis) throws InterruptedException;
	}

	/**
	 * The method is declared on an interface so that a proxy of the bean can still be cast to
	 * Task; the annotation's name is the text searched for in the log.
	 */
	public static class TaskImpl implements Task {
		@Override
		@EnableWatchdog(name = "watchedTask", message = "too slow")
		public void run(long millis) throws InterruptedException {
			Thread.sleep(millis);
		}
	}

	@Resource(name = "core.configManager")
	private ConfigManager configManager;

	@Autowired
	private ApplicationContext context;

	public WatchdogInterceptorContextTest() throws Exception {
		super();
	}

	@Test
	public void annotatedMethodIsReportedOnlyWhenItRunsPastTheWait() throws Exception {
		LogCapture log = new LogCapture(DefaultWatchdogEventAction.class.getName());
		configManager.updateConfig("thread.processor.watchdog.enabled", "true");
		configManager.updateConfig("thread.processor.wait.interval.millis", "100");
		configManager.updateConfig("thread.processor.schedule.interval.millis", "20");
		// initializeBean runs the bean post-processors, and the object it returns, which may be a
		// proxy rather than the new instance, is what gets called.
		Task task = (Task) context.getAutowireCapableBeanFactory().initializeBean(new TaskImpl(), "watchedTaskImpl");

		// 10 ms is far below the 100 ms wait, and the 200 ms sleep gives the 20 ms checks time to
		// report the entry if it had been left behind.
		task.run(10);
		Thread.sleep(200);
		assertFalse(log.text(), log.text().contains("name=watchedTask"));

		// The log is read right after the 400 ms call with no polling, so the report has to have
		// been written while the call was still running.
		task.run(400);
		assertTrue(log.text(), log.text().contains("name=watchedTask, started="));
	}
}
