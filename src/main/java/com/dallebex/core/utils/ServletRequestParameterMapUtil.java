/*
 * Reads single values from a parameter map whose values are String arrays, as servlet request maps
 * hold them, and converts them to Long or Integer.
 */
package com.dallebex.core.utils;

import java.util.Map;

public class ServletRequestParameterMapUtil {


  public static String getParamValue(Map paramMap, String key) {

    String[] sa = (String[]) paramMap.get(key);
    if (sa == null) return null;
    // When a key carries several values, only the first one is used.
    return sa[0];
  }

  public static Long getParamLongValue (Map paramMap, String key) {

    String value = getParamValue(paramMap, key);
    if (value == null) {
      return null;
    }
    return Long.parseLong(value);
  }
  public static Integer getParamIntegerValue (Map paramMap,
                                              String key) {

    String value = getParamValue(paramMap, key);
    if (value == null) {
      return null;
    }
    return Integer.parseInt(value);
  }
  /**
   * The default applies only when the key is absent; a present but non-numeric value still throws
   * NumberFormatException from the parse.
   */
  public static long getParamLongValue (Map paramMap, String key,
                                        long defaultValue) {

    String value = getParamValue(paramMap, key);
    return (value == null ? defaultValue : Long.parseLong(value));
  }
  public static int getParamIntegerValue (Map paramMap,
                                                 String key,
                                                 int defaultValue) {

    String value = getParamValue(paramMap, key);
    return (value == null ? defaultValue : Integer.parseInt(value));
  }

}
