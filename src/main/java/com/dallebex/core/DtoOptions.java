package com.dallebex.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to add DTO export processing information on a property
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DtoOptions {
  /**
   * These are implicit public static final constants, not element values; the elements below
   * default to "".
   */
  String exportRendererName = null;
  String exportRendererOpt = null;

  String exportRendererName() default "";
  String exportRendererOpt() default "";
}
