/*
 * Checked exception whose constructors only hand a message, an Exception cause, or both to
 * BaseException, leaving the error code UNDEFINED.
 */
package com.dallebex.core;

public class ApiUsageRedisAccessException extends BaseException {
    public ApiUsageRedisAccessException(String message) {
        super(message);
    }
    public ApiUsageRedisAccessException(Exception e) {
        super(e);
    }

    public ApiUsageRedisAccessException(String message, Exception e) {
        super(message,e);
    }
}
