package com.dallebex.core;

/**
 * This exception is thrown when OrderService and bill creation fail.
 */
public class OrderNotificationException extends BaseException {
  /**
   * The only constructor requires both a message and a cause.
   */
  public OrderNotificationException(String message, Throwable cause) {
    super(message, cause);
  }
}
