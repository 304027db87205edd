/*
 * Deprecated exception base that adds an optional string error id to BaseException and lets some
 * constructors log the message as they build it. Logging constructors write to the given log4j
 * Logger right after the superclass constructor runs, at ERROR unless a Level is passed.
 * Constructors taking an int error code pass it on to BaseException.
 */
package com.dallebex.core;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This is base class for exceptions occurs in domain logic.
 */
@Deprecated
public class DomainException extends BaseException {

  public static final String NOT_FOUND_ERRORID = "NOT_FOUND";

  private String errorId;

  public DomainException() {
  }


  public DomainException(String message) {
    super(message);
  }

  public DomainException(Throwable cause) {
    super(cause);
  }

  public DomainException(String message, Throwable cause) {
    super(message, cause);
  }


  /**
   * The log must not be null: calling error on a null Logger throws NullPointerException, so the
   * exception is never created.
   */
  public DomainException(String message, Logger log) {
    super(message);
    log.error(message);
  }

  public DomainException(String message, Logger log, Level level) {
    super(message);
    log.log(level, message);
  }

  public DomainException(String message, Throwable cause, Logger log) {
    super(message, cause);
    log.error(message, cause);
  }

  public DomainException(String message, Throwable cause, Logger log, Level level) {
    super(message, cause);
    log.log(level, message, cause);
  }

  public DomainException(String message, Throwable cause, String errorId) {
    super(message, cause);
    this.setErrorId(errorId);
  }

  public DomainException(String message, String errorId) {
    super(message);
    this.setErrorId(errorId);
  }

  public DomainException(String message, String errorId, Logger log) {
    super(message);
    this.setErrorId(errorId);
    // The logged text joins both values, e.g. message "bad" with id "NOT_FOUND" logs
    // "bad,errorId=NOT_FOUND".
    log.error(message + ",errorId=" + errorId);

  }

  public DomainException(int errorCode, String message, Throwable cause) {
    super(errorCode, message, cause);
  }

  public DomainException(int errorCode, String message) {
    super(errorCode, message);
  }

  public DomainException(int errorCode, Throwable cause) {
    super(errorCode, cause);
  }

  public String getErrorId() {
    return errorId;
  }

  public void setErrorId(String errorId) {
    this.errorId = errorId;
  }

}
