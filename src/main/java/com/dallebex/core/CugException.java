package com.dallebex.core;

/**
 * Custom exception for the CUG entity.
 */
public class CugException extends BaseException {

  /**
   * Default constructor.
   */
  public CugException() {
    // All four constructors only delegate to BaseException; unlike the DomainException subclasses,
    // no error code is set here.
    super();
  }

  /**
   * Parameterized constructor allowing the message to be specified.
   */
  public CugException(String message) {
    super(message);
  }

  /**
   * Parameterized constructor allowing the cause to be specified.
   */
  public CugException(Throwable cause) {
    super(cause);
  }

  /**
   * Parametrized constructor allowing both the message and the cause to be specified.
   */
  public CugException(String message, Throwable cause) {
    super(message, cause);
  }

}
