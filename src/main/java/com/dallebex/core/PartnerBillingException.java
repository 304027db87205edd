package com.dallebex.core;

/**
 * Exception for partner billing errors.
 */
public class PartnerBillingException extends BaseException {

    /**
     * No args constructor.
     */
    public PartnerBillingException() {
        // Extends BaseException, not DomainException, so it has no errorId; the constructors
        // delegate without setting an error code.
        super();
    }

    /**
     * Constructor with String message.
     *
     * @param message exception's message.
     */
    public PartnerBillingException(String message) {
        super(message);
    }

    /**
     * Constructor with Throwable to wrap.
     *
     * @param cause root cause of exception.
     */
    public PartnerBillingException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor with String message and Throwable cause.
     *
     * @param message exception's message.
     * @param cause root cause of exception.
     */
    public PartnerBillingException(String message, Throwable cause) {
        super(message, cause);
    }
}
