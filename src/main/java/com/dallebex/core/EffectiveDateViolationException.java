package com.dallebex.core;

/**
 * This exception is custom exception thrown when effective date related data-integrity validation fails.
 * 
 */
public class EffectiveDateViolationException extends RuntimeException {

  /**
   * Unchecked and not a BaseException, so it carries no error code.
   */
  public EffectiveDateViolationException(String message) {
    super(message);
  }
}
