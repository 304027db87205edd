package com.dallebex.core.log;

import java.io.StringWriter;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * Test helper: collects, one message a line, what a named logger writes from now on.
 */
public class LogCapture {
    /**
     * Receives every captured message; text() returns all of it.
     */
    private final StringWriter out = new StringWriter();

    public LogCapture(String loggerName) {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        Configuration config = context.getConfiguration();
        // Each message goes on its own line through the "%m%n" pattern, and the appender is named
        // after the logger.
        Appender appender = WriterAppender.createAppender(PatternLayout.newBuilder().withPattern("%m%n").build(),
                null, out, "capture-" + loggerName, false, true);
        appender.start();
        // Level ALL with additivity off: the logger passes everything to this appender and nothing
        // to its parents' appenders.
        LoggerConfig loggerConfig = new LoggerConfig(loggerName, Level.ALL, false);
        loggerConfig.addAppender(appender, null, null);
        // Any logger config of that name is replaced, and updateLoggers makes the running loggers
        // use the new one.
        config.removeLogger(loggerName);
        config.addLogger(loggerName, loggerConfig);
        context.updateLoggers();
    }

    /**
     * Returns everything captured so far, since the buffer is never cleared.
     */
    public synchronized String text() {
        return out.toString();
    }
}
