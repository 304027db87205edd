package com.dallebex.core;

/**
 * Thrown when a LITE account user attempts an operation which is not supported for LITE user
 */

public class OperationNotAllowedForAccountTypeLite extends Error {
  /**
   * Extends Error, so catch (Exception) blocks do not intercept it.
   */
  public OperationNotAllowedForAccountTypeLite(String message) {
    super(message);
  }
}
