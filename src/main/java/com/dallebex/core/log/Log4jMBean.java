/*
 * Exposes logger-level control over JMX under a fixed object name. Each change is applied to both
 * the Log4j 1.x API and Log4j2's Configurator, and is recorded on a dedicated "LOGLEVELCHANGE"
 * logger. Reads of the level come only from the Log4j 1.x side.
 */
package com.dallebex.core.log;

import org.apache.logging.log4j.core.config.Configurator;
import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedOperation;
import org.springframework.jmx.export.annotation.ManagedOperationParameter;
import org.springframework.jmx.export.annotation.ManagedResource;

@ManagedResource(objectName = "Jasper:name=log4j", description="Log4j Managed Bean")
public class Log4jMBean {
    private static final org.apache.log4j.Logger changeLogger = org.apache.log4j.Logger.getLogger("LOGLEVELCHANGE");
    private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(Log4jMBean.class);
    
    @ManagedOperation(description = "Set Logger Level (logger, level). Supports all the Log4j2 standard logger levels.Can be used to turn off the logging as well.")
    public void setLoggerLevel(
        @ManagedOperationParameter(name = "logger", description = "logger") String logger,
        @ManagedOperationParameter(name = "level", description = "level") String level) {
        changeLogger.info("Setting to level=" + level + " for logger=" + logger);
        // The 1.x logger is updated first and outside the try, so a failure here reaches the JMX
        // caller and the Log4j2 update is skipped.
        org.apache.log4j.Logger.getLogger(logger).setLevel(org.apache.log4j.Level.toLevel(level));
        try {
            // Any Throwable from Log4j2 is only logged, so the operation still returns normally
            // with just the 1.x level changed.
            Configurator.setLevel(logger, org.apache.logging.log4j.Level.toLevel(level));
        } catch (Throwable t) {
            log.error("Could not set level=" + level + " for Log4J2 class=" + logger, t);
        }
    }

    @ManagedOperation(description = "Get Logger Level (logger). Defaults to ERROR if logger level is not one of TRACE, DEBUG, INFO or WARN")
    public String getLoggerLevel(
        @ManagedOperationParameter(name = "logger", description = "logger")String logger) {
        org.apache.log4j.Logger aLogger = org.apache.log4j.Logger.getLogger(logger);
        // The effective level walks up the logger hierarchy, so a logger without its own level
        // reports its nearest ancestor's level.
        org.apache.log4j.Level level = aLogger.getEffectiveLevel();
        return (level == null) ? "NULL" : level.toString();
    }

    @ManagedAttribute(description = "Determine the running version of log4j")
    public String getLog4jVersion() {
        // Reads Implementation-Version from the manifest of the jar that holds Log4j2's core
        // package, and returns null when the manifest declares none.
        return org.apache.logging.log4j.core.Layout.class.getPackage()
                .getImplementationVersion();
    }
}
