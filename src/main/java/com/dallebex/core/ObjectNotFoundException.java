/*
 * Runtime exception for absent objects; constructors without an explicit int code use
 * OBJECT_NOT_FOUND_ERROR_CODE (5000), while the others pass the caller's code and message
 * unchanged to BaseRuntimeException.
 */
package com.dallebex.core;

/**
 * Thrown when a requested object cannot be found.
 */
public class ObjectNotFoundException extends BaseRuntimeException {

  public static final int OBJECT_NOT_FOUND_ERROR_CODE = 5000;

  public ObjectNotFoundException(String message, Throwable cause) {
    super(OBJECT_NOT_FOUND_ERROR_CODE, message, cause);
  }

  public ObjectNotFoundException(String msg) {
    super(OBJECT_NOT_FOUND_ERROR_CODE, msg);
  }

  /**
   * The caller-chosen code replaces 5000.
   */
  public ObjectNotFoundException(int errorCode, String msg, Throwable cause) {
    super(errorCode, msg, cause);
  }

  public ObjectNotFoundException(int errorCode, String msg) {
    super(errorCode, msg);
  }

  public ObjectNotFoundException(int errorCode, Throwable cause) {
    super(errorCode, cause);
  }
}
