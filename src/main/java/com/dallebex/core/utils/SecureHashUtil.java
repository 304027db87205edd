/*
 * Derives a 16-character session id by hashing four ids and a salt with one shared SHA digest. The
 * digest is created once when the class loads, and every call resets and reuses it.
 */
package com.dallebex.core.utils;

import java.security.MessageDigest;

import org.apache.log4j.Logger;

public class SecureHashUtil {
  private static Logger log = Logger.getLogger(SecureHashUtil.class);
  
  private static MessageDigest md;
  
  private static final String PADDING = "ABCDEFGHIJKLMNOP";

  static {
    try {
      md = MessageDigest.getInstance("SHA");
    }
    catch (Exception e) {
      log.error("Can not instantiate SHA message digest", e);
    }
  }

  
  /**
   * Synchronized because the static digest keeps state between reset and digest, so concurrent
   * calls would mix their input. Any null argument gives null.
   */
  public static synchronized String generateSessionId(Long nativeUId, Long effectiveUId, Long nativeOId, Long effectiveOId, String salt) {
    if(nativeUId != null && effectiveUId != null && nativeOId != null && effectiveOId != null && salt != null) {
      md.reset();
      StringBuffer sb = new StringBuffer(nativeUId.toString());
      sb.append(effectiveUId.toString());
      sb.append(nativeOId.toString());
      sb.append(effectiveOId.toString());
      sb.append(salt);
       
      byte[] tmp = md.digest(sb.toString().getBytes());
      // A 20-byte SHA digest Base64-encodes to 28 characters, so the length check below cuts it to
      // the first 16.
      byte[] encodedBytes = org.apache.commons.codec.binary.Base64.encodeBase64(tmp);    
      String retVal = new String(encodedBytes);

      // Normalize the id to exactly 16 characters
      if(retVal.length() > 16) {
        retVal = retVal.substring(0, 16);
      } 
      else if(retVal.length() < 16) {
        retVal += PADDING;
        retVal = retVal.substring(0, 16) ;
      }
      return retVal;
    } 
    else {
      return null;
    }
  }

}
