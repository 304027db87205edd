/*
 * Keeps the latest value per key between scheduled writes and, on each write, joins every non-null
 * pair into one info line that starts with the event name; the manager then calls reset, which
 * clears the map. All map access synchronizes on the instance, so addStats from other threads
 * cannot interleave with the write loop.
 */
package com.dallebex.stats;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class AggregatedStatsLogger<K, V> extends StatsLogger {
  private static final Logger logger = Logger.getLogger(AggregatedStatsLogger.class);
  private Map<K, V> statsLogMap = new HashMap<K, V>();

  public AggregatedStatsLogger(String event) {
    super(event);
  }

  @Override
  public void writeToLog() {
    synchronized (this) {
      StringBuilder logBuilder = null;
      String logMessage = null;
      V v = null;

      for (K k : statsLogMap.keySet()) {
        v = statsLogMap.get(k);
        logMessage = buildLogMessage(k, v);
        if (null != logMessage) {
          // The builder is created lazily, so a cycle whose map is empty or holds only null keys
          // or values logs nothing.
          if (null == logBuilder) {
            logBuilder = new StringBuilder("event=").append(event);
          }
          logBuilder.append(logMessage);
        }
      }
      if (null != logBuilder) {
        logger.info(logBuilder.toString());
      }
    }
  }

  public void addStats(K key, V value) {
    synchronized (this) {
      statsLogMap.put(key, value);
    }
  }

  public V getStats(K k) {
    synchronized (this) {
      return statsLogMap.get(k);
    }
  }

  @Override
  protected void resetMetrics() {
    synchronized (this) {
      statsLogMap.clear();
    }
  }

  private String buildLogMessage(K k, V v) {
    if (null == k || null == v) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    sb.append(" ,").append(k.toString()).append("=").append(v.toString());
    return sb.toString();
  }

}
