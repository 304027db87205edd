package com.dallebex.core;

/**
 * CustomException for database access errors.
 */
public class FOTADataAccessException extends BaseException {

  /**
   * Default constructor.
   */
  public FOTADataAccessException() {
    // Extends BaseException directly, not DomainException, so it has no errorId and no
    // @ResponseStatus; the constructors only delegate.
    super();
  }

  /**
   * Parameterized constructor allowing the message to be specified.
   * 
   * @param message Exception message.
   */
  public FOTADataAccessException(String message) {
    super(message);
  }

  /**
   * Parameterized constructor allowing the cause to be specified.
   * 
   * @param cause Exception cause.
   */
  public FOTADataAccessException(Throwable cause) {
    super(cause);
  }

  /**
   * Parametrized constructor allowing both the message and the cause to be specified.
   * 
   * @param message Exception message.
   * @param cause Exception cause.
   */
  public FOTADataAccessException(String message, Throwable cause) {
    super(message, cause);
  }

}
