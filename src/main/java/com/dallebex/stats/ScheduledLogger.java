package com.dallebex.stats;

/**
 * A ScheduledLogger is a Logger that will be used by the ScheduledLoggerManager.
 * Only one ScheduledLogger should be created per event to be logged.
 * ScheduledLogger also holds the start time of the current logging cycle {startTime} to be read and used by
 * writeToLog(). Written stats should also be reset in the method reset().
 */
public abstract class ScheduledLogger {
  protected String event;
  protected Long startTime;

  /**
   * Initializes the event of {@code Scheduled Logger} and registers {@code this} Scheduled Logger to be managed by
   * the {@code Scheduled Logger Manager}
   *
   * @param event event/type of logger
   */
  public ScheduledLogger(String event) {
    if (null == event || event.isEmpty())
      throw new IllegalArgumentException("Event cannot be empty or null.");

    // Names containing a dot are rejected, as are null or empty names.
    if (event.contains("."))
      throw new IllegalArgumentException("Event name cannot contain dot (.).");

    this.event = event;
    this.startTime = System.currentTimeMillis();
    // Every instance is registered with the singleton manager and never removed, so create only
    // one per event.
    ScheduledLoggerManager.getInstance().registerLogger(this);
  }

  /*
   * Returns {startTime} of {this} stats logger
   */
  public Long getStartTime() {
    return this.startTime;
  }

  /**
   * Returns the {event} of {this} stats logger
   *
   * @return {event} of {this} stats logger
   */
  public String getEvent() {
    return this.event;
  }

  /**
   * Called by the {@code Scheduled Logger Manager} once the log interval has passed, to write the
   * current stats to the specific log.
   */
  public abstract void writeToLog();

  /**
   * <ul>
   * <li>Reset startTime</li>
   * <li>Reset everything that was written to log needs to be reset. What exactly goes on here differs
   * from each logger, so the subclass logger will implement this method</li>
   * </ul>
   */
  public void reset() {
    // Start time is reset before the metrics, which marks the beginning of the next cycle.
    this.startTime = System.currentTimeMillis();
    resetMetrics();
  }

  /**
   * This method is meant to reset all the metrics on the logger that were being
   * tracked for the previous logging cycle.
   */
  protected abstract void resetMetrics();
}
