/*
 * Runs Spring's context startup and shutdown with SessionUtil's thread-local privileged mode
 * switched on, and switches it off again once each step ends.
 */
package com.dallebex;

import com.dallebex.core.security.SessionUtil;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.ContextLoaderListener;

public class JasperContextLoaderListener extends ContextLoaderListener implements ServletContextListener {

    @Override
    public void contextInitialized(ServletContextEvent event) {

        SessionUtil.setThreadLocalPrivilegedMode();

        // The finally block resets the mode even when Spring throws, so the container thread that
        // ran the listener is not left in privileged mode.
        try {
            super.contextInitialized(event);  // performs the initialization of the Spring context
        } finally {
            SessionUtil.resetThreadLocalPrivilegedMode();
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {

        SessionUtil.setThreadLocalPrivilegedMode();

        try {
            super.contextDestroyed(event);  // performs the shutdown of the Spring context
        } finally {
            SessionUtil.resetThreadLocalPrivilegedMode();
        }
    }
}
