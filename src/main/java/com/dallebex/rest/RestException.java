package com.dallebex.rest;

/**
 * Base of the REST API exceptions. Unchecked; carries the REST error code as a plain string
 * (see {@link RestErrorCode#code()}), which {@link RestExceptionModel} writes and reads back.
 */
@SuppressWarnings("serial")
public class RestException extends RuntimeException {

    private String errorCode;

    public RestException(String message) {
        super(message);
    }

    public RestException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public RestException(String message, Throwable cause) {
        super(message, cause);
    }

    public RestException(String message, String errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
