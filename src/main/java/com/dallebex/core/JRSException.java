/*
 * Domain exception whose message-only and no-arg constructors attach a new Throwable with message
 * "JRS Service Exception" as cause; the other constructors pass their arguments to DomainException
 * unchanged.
 */
package com.dallebex.core;

public class JRSException extends DomainException {

  public JRSException(int errorCode, String msg, Throwable cause) {
    super(errorCode, msg, cause);
  }

  public JRSException(Throwable cause) {
    super(cause);
  }

  public JRSException(String message) {
    super(message, new Throwable("JRS Service Exception"));
  }

  /**
   * getCause is therefore never null here.
   */
  public JRSException() {
    super(new Throwable("JRS Service Exception"));
  }

  public JRSException(int errorCode, String msg) {
    super(errorCode, msg);
  }

  public JRSException(int errorCode, Throwable cause) {
    super(errorCode, cause);
  }

  public JRSException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
