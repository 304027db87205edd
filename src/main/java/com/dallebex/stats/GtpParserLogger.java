package com.dallebex.stats;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

/**
 * Used in floodgate event to track the number of non-PGW, non-SGW v2 records received and
 * non-ggsn v0/1 pdp record/records received
 */
public class GtpParserLogger extends StatsLogger {
  private static final Logger logger = Logger.getLogger(StatsLogger.class);
  private String message;
  private AtomicLong v2NonPgwRecord = new AtomicLong(0L);
  private AtomicLong v2GgsnPdpRecord = new AtomicLong(0L);

  public GtpParserLogger(String event) {
    super(event);
  }

  /**
   * Both deltas are added to running totals, while message keeps only the last value. A null Long
   * argument fails on unboxing.
   */
  public void logStats(Long v2NonPgwRecord, Long v2GgsnPdpRecord, String message) {
    this.v2NonPgwRecord.getAndAdd(v2NonPgwRecord);
    this.v2GgsnPdpRecord.getAndAdd(v2GgsnPdpRecord);
    this.message = message;
  }

  @Override
  public void resetMetrics() {
    // Runs via reset right after writeToLog, so the totals cover one interval.
    this.v2NonPgwRecord.set(0L);
    this.v2GgsnPdpRecord.set(0L);
    this.message = null;
  }

  @Override
  public void writeToLog() {
    if (v2NonPgwRecord.get() == 0L && v2GgsnPdpRecord.get() == 0L) {
      // no need to write to log, or else we're being overly verbose
      return;
    }

    // Each AtomicLong prints its current value, and start and end are epoch milliseconds, e.g.
    // "event = X, v2NonPgwRecord = 5, v2GgsnPdpRecord = 0, start = ..., end = ...".
    StringBuilder sb = new StringBuilder("event = ");
    sb.append(this.event)
        .append(", v2NonPgwRecord = ")
        .append(this.v2NonPgwRecord)
        .append(", v2GgsnPdpRecord = ")
        .append(this.v2GgsnPdpRecord)
        .append(", start = ")
        .append(this.startTime)
        .append(", end = ")
        .append(System.currentTimeMillis())
        .append(", lastRecord = ")
        .append(this.message);

    logger.info(sb.toString());
  }

  public Long getV2NonPgwRecord() {
    return v2NonPgwRecord.get();
  }

  public Long getV2GgsnPdpRecord() {
    return v2GgsnPdpRecord.get();
  }
  
}
