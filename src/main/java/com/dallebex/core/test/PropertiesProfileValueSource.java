package com.dallebex.core.test;

import java.util.Properties;

import org.springframework.test.annotation.ProfileValueSource;

/**
 * <code>ProfileValueSource</code> that looks up profile values
 * in this {@link Properties} object.
 *
 * @see ProfileValueSource
 *
 */
public class PropertiesProfileValueSource
        extends Properties 
        implements ProfileValueSource
{
  
  public PropertiesProfileValueSource()
  {
  }
  
  public String get(String key)
  {
    // Consults the defaults chain and returns null for an absent key.
    return getProperty(key);
  }
}
