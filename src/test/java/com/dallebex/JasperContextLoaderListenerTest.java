/*
 * Starts the listener on a mock servlet context that names the core and security Spring XML. It
 * checks that the thread comes back with neither super mode nor an authentication, reads
 * configuration through the static bean lookup and closes the context again.
 */
package com.dallebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.SpringBeanFactory;
import com.dallebex.core.config.ConfigManager;
import com.dallebex.core.security.SessionUtil;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * The web app's start, as web.xml runs it: the listener builds the root context from the
 * project's XML with privileged mode on, and leaves the container thread without it.
 */
public class JasperContextLoaderListenerTest {

	@Test
	public void startsRootContextAndResetsPrivilegedMode() {
		MockServletContext servletContext = new MockServletContext();
		servletContext.addInitParameter("contextConfigLocation",
				"classpath:spring/core-context.xml classpath:spring/security-context.xml");
		ServletContextEvent event = new ServletContextEvent(servletContext);
		JasperContextLoaderListener listener = new JasperContextLoaderListener();

		// Start-up must leave this thread out of super mode and without an authentication.
		listener.contextInitialized(event);
		try {
			assertFalse(SessionUtil.isSuperMode());
			assertNull(SecurityContextHolder.getContext().getAuthentication());

			// Looks the bean up by name through the static factory after start-up; the test
			// resources are expected to set env to dev and to define pod.dc.pairs.
			ConfigManager configManager = (ConfigManager) SpringBeanFactory.getBean("core.configManager");
			assertEquals("dev", configManager.getEnv());
			assertTrue(configManager.getConfig("pod.dc.pairs") != null);
		} finally {
			// In finally so the context is closed even when an assertion fails.
			listener.contextDestroyed(event);
		}
		// Shutdown must also leave the thread clear.
		assertFalse(SessionUtil.isSuperMode());
		assertNull(SecurityContextHolder.getContext().getAuthentication());
	}
}
