package com.dallebex.core.monitor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to monitor a method and notify if it takes too long.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface EnableWatchdog {

    // name for the thread you want to name for
    String name() default "";

    //the message will be printed out if the thread timed out
    String message() default "";

    //the event type to trigger the category of the actions
    WatchdogEventType eventType() default WatchdogEventType.Default;
}
