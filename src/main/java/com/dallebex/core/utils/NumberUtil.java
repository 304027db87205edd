/*
 * Converts any Number to a boxed Long, passing null through unchanged.
 */
package com.dallebex.core.utils;

/**
   Utility for numeric operations.
 */
public class NumberUtil {

  public static Long longValueOrNull(Number number) {
    return (number != null) ? Long.valueOf(number.longValue()) : null;
  }
}
