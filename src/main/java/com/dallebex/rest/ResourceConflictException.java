package com.dallebex.rest;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Thrown when an API call tries to create a resource that already exists with the same identifier.
 */
@SuppressWarnings("serial")
@ResponseStatus(HttpStatus.CONFLICT)
public class ResourceConflictException extends RestException {

    public ResourceConflictException(String message) {
        super(message);
    }

    public ResourceConflictException(String message, String errorCode) {
        super(message, errorCode);
    }

    public ResourceConflictException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResourceConflictException(String message, String errorCode, Throwable cause) {
        super(message, errorCode, cause);
    }
}
