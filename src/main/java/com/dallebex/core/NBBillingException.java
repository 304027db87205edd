package com.dallebex.core;

/**
 * Exception for NB billing errors.
 */
public class NBBillingException extends BaseException {

    /**
     * No args constructor.
     */
    public NBBillingException() {
        // Extends BaseException, not DomainException, so it has no errorId; the constructors
        // delegate without setting an error code.
        super();
    }

    /**
     * Constructor with String message.
     *
     * @param message exception's message.
     */
    public NBBillingException(String message) {
        super(message);
    }

    /**
     * Constructor with Throwable to wrap.
     *
     * @param cause root cause of exception.
     */
    public NBBillingException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor with String message and Throwable cause.
     *
     * @param message exception's message.
     * @param cause root cause of exception.
     */
    public NBBillingException(String message, Throwable cause) {
        super(message, cause);
    }
}
