package com.dallebex.core;

/**
 * Custom exception for persisting duplicate data values.
 */
public class DuplicateDataException extends DomainException {
    private static final ErrorCode ERROR_CODE = ErrorCode.get("10003");

    /**
     * Default constructor.
     */
    protected DuplicateDataException() {
        // The protected no-arg and cause forms can only be used by subclasses or this package.
        setErrorCode(ERROR_CODE);
    }

    /**
     * Parameterized constructor.
     *
     * @param message Exception message.
     */
    public DuplicateDataException(String message) {
        super(message);
        setErrorCode(ERROR_CODE);
    }

    /**
     * Parameterized constructor.
     *
     * @param cause Exception cause.
     */
    protected DuplicateDataException(Throwable cause) {
        super(cause);
        setErrorCode(ERROR_CODE);
    }

    /**
     * Parameterized constructor.
     *
     * @param message Exception message.
     * @param cause Exception cause.
     */
    public DuplicateDataException(String message, Throwable cause) {
        super(message, cause);
        setErrorCode(ERROR_CODE);
    }

}
