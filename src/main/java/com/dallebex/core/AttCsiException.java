/*
 * Forwards every constructor unchanged to DomainException: three of them pass a numeric error
 * code, and one passes just a message and cause.
 */
package com.dallebex.core;

public class AttCsiException extends DomainException {
    public AttCsiException(int errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public AttCsiException(int errorCode, String message) {
        super(errorCode, message);
    }

    public AttCsiException(int errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public AttCsiException(String message, Throwable cause) {
        super(message, cause);
    }
}
