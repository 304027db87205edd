package com.dallebex.core.test;

import com.dallebex.core.Condition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * If a test has this annotation, it will only
 * be run if the associated condition is 'true'.
 * 
 *   value:  the positive condition for determining if the test
 *           should be run or not.  This class must implement the 
 *           {@link Condition} interface, which indicates if the test should 
 *           be run or ignored.
 * 
 * 
 *
 */
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface RunIf
{
  /**
   * Given as a class because annotation elements cannot hold object instances.
   */
  Class<? extends Condition> value();
}
