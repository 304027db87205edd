package com.dallebex.batch;

import com.dallebex.core.db.Persistent;

import java.util.List;

/**
 * A general interface for all kinds of batch processing
 * NOTE:  Each implementing ProcessHandler should be thread safe and monitor it's usage as it will be running in many different instances in
 * different threads.
 *
 */
public interface ProcessHandler<T>
{
  /**
   * The size of the batch this process should handle. The batch size represents the amount of records to operate on at a given time.
   * @return amount of records in which to process
   */
  int getProcessBatchSize();

  /**
   * Handle the processing of the incoming data to be processed. It is expected that the processing should happen within a transaction
   * which may involve doing batch inserts into a database or updates. It is up to the implementing process to do the transaction handling.
   *
   * A good tip is to allow for a global transaction to be set, then if there is any error, allow for the processHandler to change that
   * to a single record at a time transaction in order to prevent the other records from failing
   * @param records the records to process
   */
  boolean process(List<T> records);

  /**
   * Sets the Class type that must be converted.
   * @param clazz the conversion target type
   */
  void setConversionTargetType(Class<Persistent> clazz);

  /**
   * Used to set an error message that can be used in logging failures
   * @param errMsg the error message
   */
  void setErrorMessage(String errMsg);

  /**
   * Extract the error message, so that it can be logged or if necessary looked up. You should return null here if no message was set
   * @return a message describing the processhandler error or null if no error occurred
   */
  String getErrorMessage();
}
