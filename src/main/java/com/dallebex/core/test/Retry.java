/*
 * Marks a test method with retry settings kept at run time: a count defaulting to 3, excluded
 * throwable types, a 1000 ms delay and randomizing.
 */
package com.dallebex.core.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Retry 
{
  int value() default 3;  
  
  Class<? extends Throwable>[] excludes() default {};
  
  int delayMs() default 1000;
  
  boolean randomizeDelay() default true;
}
