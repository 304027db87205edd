/*
 * Keeps a registry of ErrorCode values, each a code string paired with a name, loaded once from
 * the ErrorCode.properties resource when the class initializes. Callers look codes up with get,
 * which falls back to UNDEFINED, and test a fixed set of HLR, PCRF and TEF code strings with
 * isHLRErrorCode. Static fields and both static blocks run in source order, so the map, the set
 * and the constants must stay declared above the blocks that fill them.
 */
package com.dallebex.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

public class ErrorCode {
  private static Logger log = Logger.getLogger(ErrorCode.class);
  /**
   * Filled only by the first static block; UNDEFINED is not stored here.
   */
  private static Map<String, ErrorCode> map = new HashMap<String, ErrorCode>();
  public static ErrorCode UNDEFINED = new ErrorCode("-1", "Undefined");
  public static Set<String> set = new HashSet<String>();

  public static String HLR_GENERAL_ERROR_CODE = "2000000";
  public static String HLR_RESOURCE_DUPLICATE_ERROR_CODE = "2200002";
  public static String HLR_MSISDN_DUPLICATE_ERROR_CODE = "2201002";
  public static String HLR_INVALID_REQUEST_ERROR_CODE = "2200400";
  public static String IMIS_MSISDN_OUT_OF_RANGE_ERROR_CODE = "2202400";
  public static String HLR_RESOURCE_NOT_FOUND_ERROR_CODE = "2200404";
  public static String HLR_APN_TEMPLATE_NOT_DEFINED_ERROR_CODE = "2201404";
  public static String HLR_ROAMRES_TEMPLATE_NOT_DEFINED_ERROR_CODE = "2202404";
  public static String HLR_OPERATION_NOT_SUPPORT_ERROR_CODE = "2200501";
  public static String HLR_REQUEST_ALREADY_IN_PROGRESS = "2201100";
  public static final String HLR_DNNTPLID_STR_INVALID_FORMAT= "2201300";


  public static String PCRF_GENERAL_ERROR_CODE = "8000000";
  public static String PCRF_OPERATION_NOT_SUPPORT_ERROR_CODE = "8000001";
  
  public static String TEF_INVALID_LINEPAYSTATUS="1120200";
  
  static {
    // Any exception thrown in this block aborts class initialization with
    // ExceptionInInitializerError, so every later use of ErrorCode fails.
    try {
      Properties prop = new Properties();
      // The relative resource name resolves against this class's package, and try-with-resources
      // closes the stream once loading ends.
      try (InputStream in = ErrorCode.class.getResourceAsStream("ErrorCode.properties")) {
        prop.load(in);
      }
      Iterator iter = prop.keySet().iterator();
      while (iter.hasNext()) {
        String code = (String) iter.next();
        String name = (String) prop.get(code);
        if (map.containsKey(code)) {
          throw new RuntimeException("Duplicate error code found: " + code);
        }
        map.put(code, new ErrorCode(code, name));

      }
    } catch (IOException e) {
      log.error("Failed to load error codes.", e);
      throw new RuntimeException("Failed to load error codes");
    }
  }

  /**
   * Error codes recognised by isHLRErrorCode
   */
  static {
    set.add(HLR_GENERAL_ERROR_CODE);
    set.add(HLR_RESOURCE_DUPLICATE_ERROR_CODE);
    set.add(HLR_MSISDN_DUPLICATE_ERROR_CODE);
    set.add(HLR_INVALID_REQUEST_ERROR_CODE);
    set.add(IMIS_MSISDN_OUT_OF_RANGE_ERROR_CODE);
    set.add(HLR_RESOURCE_NOT_FOUND_ERROR_CODE);
    set.add(HLR_APN_TEMPLATE_NOT_DEFINED_ERROR_CODE);
    set.add(HLR_ROAMRES_TEMPLATE_NOT_DEFINED_ERROR_CODE);
    set.add(HLR_OPERATION_NOT_SUPPORT_ERROR_CODE);
    set.add(HLR_REQUEST_ALREADY_IN_PROGRESS);
    set.add(HLR_DNNTPLID_STR_INVALID_FORMAT);
    set.add(PCRF_GENERAL_ERROR_CODE);
    set.add(PCRF_OPERATION_NOT_SUPPORT_ERROR_CODE);
    set.add(TEF_INVALID_LINEPAYSTATUS);
  }


  /**
   * Return ErrorCode object for an error code
   * 
   * @param code Error code String
   * @return ErrorCode object for the error code specified
   */
  public static ErrorCode get(String code) {
    // Unknown or null codes yield UNDEFINED (code "-1", name "Undefined") rather than null, so
    // callers always get an object back.
    if (!map.containsKey(code))
      return UNDEFINED;
    return map.get(code);
  }



  /**
   * Plain membership test on set; e.g. "2200404" returns true, while any code not added by the
   * second static block returns false.
   */
  public static boolean isHLRErrorCode(String erroCode) {
    return set.contains(erroCode);

  }

  private String code;
  private String name;

  private ErrorCode(String code, String name) {
    this.code = code;
    this.name = name;
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    ErrorCode errorCode = (ErrorCode) o;

    // Both code and name must match, with two nulls counting as equal.
    if (code != null ? !code.equals(errorCode.code) : errorCode.code != null)
      return false;
    if (name != null ? !name.equals(errorCode.name) : errorCode.name != null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = (code != null ? code.hashCode() : 0);
    // Combines the two hashes consistently with equals; null fields count as 0, so both null gives
    // 0.
    result = 29 * result + (name != null ? name.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // UNDEFINED prints as "ErrorCode=-1 , Undefined " with a trailing space.
    return "ErrorCode=" + code + " , " + name + " ";
  }
}
