/*
 * Plain BaseException subclass: each constructor forwards its message or cause unchanged, so
 * getErrorCode returns UNDEFINED unless setErrorCode is called.
 */
package com.dallebex.core;

public class CipRefException extends BaseException {
    public CipRefException() {
        super();
    }

    public CipRefException(String message) {
        super(message);
    }

    public CipRefException(Throwable cause) {
        super(cause);
    }

    public CipRefException(String message, Throwable cause) {
        super(message, cause);
    }
}
