/*
 * Holds one on/off flag and publishes it over JMX under the object name below, so it can be read
 * and changed while running.
 */
package com.dallebex.core.monitor;

import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedOperation;
import org.springframework.jmx.export.annotation.ManagedResource;

@ManagedResource(objectName = "Jasper:name=monitorDbAccessConfig", description = "monitorDbAccessConfig")
public class MonitorDbAccessConfig {
    private boolean enableHibernateInterceptorMonitor;

    @ManagedAttribute
    public boolean isEnableHibernateInterceptorMonitor() {
        return enableHibernateInterceptorMonitor;
    }

    /**
     * Spring publishes this setter as a JMX operation rather than a writable attribute, so a
     * change is made by invoking it.
     */
    @ManagedOperation
    public void setEnableHibernateInterceptorMonitor(boolean enableHibernateInterceptorMonitor) {
        this.enableHibernateInterceptorMonitor = enableHibernateInterceptorMonitor;
    }
}
