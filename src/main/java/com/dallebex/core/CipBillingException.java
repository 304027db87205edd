/*
 * Checked exception whose four constructors forward directly to BaseException, leaving the error
 * code UNDEFINED and the non-retryable flag false.
 */
package com.dallebex.core;

public class CipBillingException extends BaseException {
    public CipBillingException() {
        super();
    }

    public CipBillingException(String message) {
        super(message);
    }

    public CipBillingException(Throwable cause) {
        super(cause);
    }

    public CipBillingException(String message, Throwable cause) {
        super(message, cause);
    }
}
