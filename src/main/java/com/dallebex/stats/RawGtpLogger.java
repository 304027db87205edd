/*
 * Accumulates a retry count and the last record text between scheduled writes, then logs them with
 * the cycle start and current time.
 */
package com.dallebex.stats;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

/**
 * Logs the number of records that will be retried, along with the last record seen.
 *
 */
public class RawGtpLogger extends StatsLogger {
  private static final Logger logger = Logger.getLogger(RawGtpLogger.class);
  private String message;
  private AtomicLong willRetry = new AtomicLong(0L);

  public RawGtpLogger(String event) {
    super(event);
  }

  public Long getWillRetry() {
    return this.willRetry.get();
  }

  /**
   * The total grows atomically, but the message is a plain overwrite, so with concurrent callers
   * lastRecord is whichever write landed last.
   */
  public void logStats(Long willRetry, String message) {
    this.willRetry.getAndAdd(willRetry);
    this.message = message;
  }

  @Override
  public void resetMetrics() {
    this.willRetry.set(0L);
    this.message = null;
  }

  /**
   * Writes every cycle, even when the count is zero and lastRecord is null.
   */
  @Override
  public void writeToLog() {
    StringBuilder sb = new StringBuilder("event = ");
    sb.append(this.event)
        .append(", count = ")
        .append(this.willRetry)
        .append(", start = ")
        .append(this.startTime);
    sb.append(", end = ")
        .append(System.currentTimeMillis())
        .append(", lastRecord = ")
        .append(this.message);
    logger.info(sb.toString());
  }
}
