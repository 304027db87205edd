/*
 * Checked exception that only forwards a message and cause to BaseException; no constructor sets
 * an error code, so it stays UNDEFINED.
 */
package com.dallebex.core;

public class CipDataAccessException extends BaseException {
    public CipDataAccessException() {
        super();
    }

    public CipDataAccessException(String message) {
        super(message);
    }

    public CipDataAccessException(Throwable cause) {
        super(cause);
    }

    public CipDataAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
