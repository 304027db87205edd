package com.dallebex.stats;

public abstract class StatsLogger extends ScheduledLogger {

  /**
   * Initializes the event of {@code Scheduled Logger} and registers {@code this} Scheduled Logger to be managed by
   * the {@code Scheduled Logger Manager}
   *
   * @param event event/type of logger
   */
  public StatsLogger(String event) {
    super(event);
  }

  /**
   * Logs a data item, which will be added to the internal metric set of {@code this} Stats Logger instance. This method
   * is only a generic template and must be overrided by subclasses.
   *
   * @param data No doubt a subclass' internal metric(s) tracked.
   */
  public void logStats(String data) {
    // Subclasses that take stats in other forms add their own logStats overloads; calling this
    // String form on them throws.
    throw new UnsupportedOperationException("Please override this method in your subclass");
  }
}
