package com.dallebex.core.utils;

import java.security.SecureRandom;

/**
 * Utility that generates a random key. It uses numbers and letters from
 * ASCII table to generate the key.
 * 
 */
public class RandomKeyUtil {

  private static final int DEFAULT_LEN = 8;
  
  private static final char[] symbols;
  
  static {
    StringBuilder sb = new StringBuilder();

    for (char ch = '0'; ch <= '9'; ++ch)
      sb.append(ch);
    for (char ch = 'a'; ch <= 'z'; ++ch)
      sb.append(ch);
    for (char ch = 'A'; ch <= 'Z'; ++ch)
      sb.append(ch);

    symbols = sb.toString().toCharArray();
  }
  /**
   * Generates a random key.
   * 
   * @param n
   *          -
   *          the size of the key.
   * @return - the string key.
   */
  public static String getKey(int n) {
    return getKey(n, false);
  }

  /**
   * Generates a random key.
   * 
   * @param n
   *          -
   *          the size of the key.
   * @param noConfusion
   *          -
   *          whether to use no confusion letters removed (readable characters).
   * @return - the string key.
   */
  public static String getKey(int n, boolean noConfusion) {
    if (n < 1)
      n = 1;

    char[] pw = new char[n];

    int c = 'A';
    int r1 = 0;

    SecureRandom sr = new SecureRandom();
    for (int i = 0; i < n; i++) {
      r1 = sr.nextInt(3);
      switch (r1) {
      case 0:
        c = '0' + sr.nextInt(10);
        break;
      case 1:
        c = 'a' + sr.nextInt(26);
        break;
      case 2:
        c = 'A' + sr.nextInt(26);
        break;
      }

      if (noConfusion) {
        if (c == '0')
          c = '2';
        else if (c == 'O')
          c = 'P';
        else if (c == '1')
          c = '3';
        else if (c == 'l')
          c = 'm';
        else if (c == 'I')
          c = 'J';
      }

      pw[i] = (char) c;
    }

    return new String(pw);
  }
  
  public static String getKey() {
    return getKey(DEFAULT_LEN);
  }
  
  public static String getSecureKey() {
    return getSecureKey(DEFAULT_LEN);
    }
  
  public static String getSecureKey(int len) {
    if(len < 1)
      throw new IllegalArgumentException("the length for secure key should be no less than 1: " + len);
    
    char[] keyChars = new char[len];
    
    SecureRandom sr = new SecureRandom();
    for(int i = 0; i < len; i++){
      keyChars[i] = symbols[sr.nextInt(symbols.length)];
    }
    
    return new String(keyChars);
    }
  }
