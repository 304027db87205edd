/*
 * Exception that forwards an int error code, message and cause in four combinations to
 * DomainException, adding no state or behavior of its own.
 */
package com.dallebex.core;

public class RatePlanScheduleException extends DomainException {
    public RatePlanScheduleException(int errorCode, String msg, Throwable cause) {
        super(errorCode, msg, cause);
    }

    public RatePlanScheduleException(int errorCode, String msg) {
        super(errorCode, msg);
    }

    public RatePlanScheduleException(int errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public RatePlanScheduleException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
