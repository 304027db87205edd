package com.dallebex.stats;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ScheduledLoggerManager will create a Timer at 1 minute intervals to go through a list of
 * Scheduled Loggers registered by other classes to the singleton instance of this class; if the
 * registered logger has hit the time interval, writeToLog() will be called.
 *
 * ScheduledLoggers to run must be registered to {@code ScheduledLoggerManager}.
 */
public class ScheduledLoggerManager {
  // initialization on demand holder pattern
  private static class LazyHolder {
    /**
     * The holder class delays building the manager and starting its timer until the first
     * getInstance. JVM class initialisation makes that thread-safe.
     */
    private static final ScheduledLoggerManager INSTANCE = new ScheduledLoggerManager();
  }

  /**
   * Both the timer period and the minimum age before a logger is written.
   */
  private static final Long LOG_INTERVAL = 60000L; // log every 1 minute

  private final Timer timer;
  private final List<ScheduledLogger> loggers;
  private long lastCheckEnd = 0L;

  /**
   * Private constructor of this Singleton class
   */
  private ScheduledLoggerManager() {
    loggers = new CopyOnWriteArrayList<ScheduledLogger>();
    TimerTask task = new LoggingTimer();
    // java.util.Timer() runs on a non-daemon thread, so this timer keeps the JVM alive once the
    // manager exists.
    timer = new Timer();
    // schedule the task for the present time, and last for eternity!
    timer.schedule(task, 0, LOG_INTERVAL);
  }

  /**
   * The public static accessor for this Singleton Loader Helper
   *
   * @return returns the one and only instance of this Singleton Loader Helper
   */
  public static ScheduledLoggerManager getInstance() {
    return LazyHolder.INSTANCE;
  }

  /**
   * Adds a {@code ScheduledLogger} object to be keep track(have logged) while this
   * {@code ScheduledLoggerManager} handles the actual logging.
   *
   * @param logger The ScheduledLogger meant to be tracked by this ScheduledLoggerManager
   */
  public void registerLogger(ScheduledLogger logger) {
  	loggers.add(logger);
  }

  /**
   * Return all registered loggers
   *
   * @return all registered loggers
   */
  public List<ScheduledLogger> getLoggers() {
    return this.loggers;
  }

  /**
   * Go through all loggers to check if {LOG_INTERVAL} time has passed; if it has passed,
   * it's time to WRITE TO LOG!
   *
   * This will also Reset all logger's start time and logged metrics.
   */
  private void checkAndLog() {
    // A logger is written once 60000 ms have passed since its last reset, or once it was reset
    // before the previous tick finished. E.g. with ticks at
    // 0, 60 and 120 s, a logger started at 10 s is 50 s old at the 60 s tick, so it is first
    // written at 120 s.
    for (ScheduledLogger logger : loggers) {
      Long now = System.currentTimeMillis();
      if ((now - logger.getStartTime()) >= LOG_INTERVAL || logger.getStartTime() <= lastCheckEnd) {
        // write stats to log
        logger.writeToLog();

        // reset stats and start time of logger
        logger.reset();
      }
    }
    lastCheckEnd = System.currentTimeMillis();
  }

  /**
   * The task this class uses called at the set interval time
   */
  private class LoggingTimer extends TimerTask {

    public void run() {
      checkAndLog();
    }
	
  }

}
