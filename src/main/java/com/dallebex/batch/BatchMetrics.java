package com.dallebex.batch;

import io.prometheus.client.Counter;
import io.prometheus.client.Gauge;

import org.apache.log4j.Logger;

/**
 * Prometheus metrics for queue consumers and producers. Every collector is registered once in the
 * default registry when this class loads.
 */
public class BatchMetrics
{
  private static final Logger log = Logger.getLogger(BatchMetrics.class);

  // Class wide counters
  static final Gauge consumerQueueCount = Gauge.build().name("kestrel_consumer_count").help("Amount of consumers for a queue")
      .labelNames("group", "queuespace", "queue", "subqueue")
      .register();

  /**
   * These counters share one label set. "type" is "consumer" or "producer", so processing time and
   * failures from both sides land in the same metric.
   */
  static final Counter kestrelTotalProcCount = Counter.build().name("total_processing_time").help("Total Amount of time spent processing")
      .labelNames("type", "queuespace", "queue", "subqueue")
      .register();
  static final Counter kestrelTotalReceivedCount = Counter.build().name("total_received").help("Total Amount of received messages")
      .labelNames("type", "queuespace", "queue", "subqueue")
      .register();
  static final Counter kestrelTotalAddedCount = Counter.build().name("total_added").help("Total Amount of added messages")
      .labelNames("type", "queuespace", "queue", "subqueue")
      .register();
  static final Counter kestrelTotalFailedCount = Counter.build().name("total_failed").help("Total Amount of failed messages")
      .labelNames("type", "queuespace", "queue", "subqueue")
      .register();
  static final Counter kestrelTotalWillRetryCount = Counter.build().name("total_will_retry").help("Total Amount of failed messages")
      .labelNames("type", "queuespace", "queue", "subqueue")
      .register();
  static final Counter kestrelTotalDeferredCount = Counter.build().name("total_deferred").help("Total Amount of deferred messages")
      .labelNames("type", "queuespace", "queue", "subqueue")
      .register();

  /**
   * Sets the amount of consumers a queue has running
   * @param group an ID associated with how the queue is being grouped
   * @param queueSpace  Type of queue. (job, chasqui)
   * @param queue  name of queue, optionally followed by "__" and the subqueue name
   * @param num amount of consumers listening
   */
  public static void setKestrelConsumerCount(String queueSpace, String group, String queue, int num)
  {
    // A null or empty label drops the update with only a debug log, rather than setting a series
    // with a blank label.
    if (queue != null && group != null && queueSpace != null && !queue.equals("") && !group.equals("") && !queueSpace.equals(""))
    {
      // Example: "Exajob__receive" gives queue "Exajob" and subqueue "receive"; "Exajob" alone
      // gives subqueue "". Anything after a second "__" is ignored.
      String [] queueInfo = queue.split("__");
      String queueName = queueInfo[0];
      String subqueue = queueInfo.length>1?queueInfo[1]:"";

      consumerQueueCount.labels(group, queueSpace, queueName, subqueue).set(num);
      log.info("setKestrelConsumerCount group:" + group + " queueSpace:" + queueSpace + " queueName:" + queueName + " subqueue:" + subqueue + " num:" + num);
    }
    else
    {
      log.debug("BatchMetrics.setKestrelConsumerCount: queueSpace or queue or group cannot be null or empty.");
    }
  }

  /**
   * Each single-stat helper passes zeros for the other amounts; zeros are skipped below, so those
   * counters are not touched.
   */
  public static void incrementKestrelConsumerProcStat(String fullQueueName, long proc)
  {
    incrementKestrelConsumerStats(fullQueueName, proc, 0, 0, 0, 0);
  }
  public static void incrementKestrelConsumerReceivedStat(String fullQueueName, int received)
  {
    incrementKestrelConsumerStats(fullQueueName, 0, received, 0, 0, 0);
  }
  public static void incrementKestrelConsumerFailedStat(String fullQueueName, int failed)
  {
    incrementKestrelConsumerStats(fullQueueName, 0, 0, failed, 0, 0);
  }
  public static void incrementKestrelConsumerWillRetryStat(String fullQueueName, int willRetry)
  {
    incrementKestrelConsumerStats(fullQueueName, 0, 0, 0, willRetry, 0);
  }
  public static void incrementKestrelConsumerDeferredStat(String fullQueueName, int deferred)
  {
    incrementKestrelConsumerStats(fullQueueName, 0, 0, 0, 0, deferred);
  }

  /**
   * Increment the stats for the given queue
   *
   * NOTE: The increment methods require a queue name of the form QueueSpace__QueueName__subqueue.
   * QueueSpace and QueueName must be present; the subqueue part may be omitted.
   *
   * @param fullQueueName  full queue name (ex:  job__Exajob__receive)
   * @param proc amount of time spent processing
   * @param received amount of messages to receive
   * @param failed amount of messages that failed
   * @param willRetry amount of messages that failed, but should be retried
   * @param deferred amount of messages that got deferred to a later time
   */
  public static void incrementKestrelConsumerStats(String fullQueueName, long proc, int received, int failed, int willRetry, int deferred)
  {
    String type = "consumer";
    if (fullQueueName != null && !fullQueueName.equals(""))
    {
      // Example: "job__Exajob__receive" gives queueSpace "job", queue "Exajob", subqueue
      // "receive"; "job__Exajob" gives subqueue "". Parts past the third are ignored.
      String [] queueInfo = fullQueueName.split("__");
      String queueSpace = queueInfo[0];
      String queueName = queueInfo[1];
      String subqueue = queueInfo.length>2?queueInfo[2]:"";

      // Only positive amounts are added. Prometheus counters reject negative increments, and
      // labels() would create a series even for a zero.
      if (proc > 0)
      {
        kestrelTotalProcCount.labels(type, queueSpace, queueName, subqueue).inc(proc);
      }
      if (received > 0)
      {
        kestrelTotalReceivedCount.labels(type, queueSpace, queueName, subqueue).inc(received);
      }
      if (failed > 0)
      {
        kestrelTotalFailedCount.labels(type, queueSpace, queueName, subqueue).inc(failed);
      }
      if (willRetry > 0)
      {
        kestrelTotalWillRetryCount.labels(type, queueSpace, queueName, subqueue).inc(willRetry);
      }
      if (deferred > 0)
      {
        kestrelTotalDeferredCount.labels(type, queueSpace, queueName, subqueue).inc(deferred);
      }
    }
    else
    {
      log.debug("BatchMetrics.incrementKestrelConsumerStats: fullQueueName cannot be null or empty.");
    }
  }

  /**
   * Increment the stats for the given queue
   *
   * NOTE: The increment methods require a queue name of the form QueueSpace__QueueName__subqueue.
   * QueueSpace and QueueName must be present; the subqueue part may be omitted.
   *
   * @param fullQueueName  full queue name (ex:  job__Exajob__receive)
   * @param proc amount of time spent processing
   * @param added amount of messages added to a queue
   * @param failed amount of messages that failed
   */
  public static void incrementKestrelProducerStats(String fullQueueName, long proc, int added, int failed)
  {
    // Same name parsing as the consumer path, but only processing time, added and failed are
    // recorded.
    String type = "producer";
    if (fullQueueName != null && !fullQueueName.equals(""))
    {
      String [] queueInfo = fullQueueName.split("__");
      String queueSpace = queueInfo[0];
      String queueName = queueInfo[1];
      String subqueue = queueInfo.length>2?queueInfo[2]:"";

      if (proc > 0)
      {
        kestrelTotalProcCount.labels(type, queueSpace, queueName, subqueue).inc(proc);
      }
      if (added > 0)
      {
        kestrelTotalAddedCount.labels(type, queueSpace, queueName, subqueue).inc(added);
      }
      if (failed > 0)
      {
        kestrelTotalFailedCount.labels(type, queueSpace, queueName, subqueue).inc(failed);
      }
    }
    else
    {
      log.debug("BatchMetrics.incrementKestrelProducerStats: fullQueueName cannot be null or empty.");
    }
  }
}
