/*
 * Exception that Spring maps to HTTP 423 Locked through @ResponseStatus, for an API call aimed at
 * a locked resource. Its four constructors pass the message, an optional error code and an
 * optional cause to RestException.
 */
package com.dallebex.rest;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Thrown when an API call targets a resource that is locked.
 */
@SuppressWarnings("serial")
@ResponseStatus(HttpStatus.LOCKED)
public class ResourceLockedException extends RestException {

    public ResourceLockedException(String message) {
        super(message);
    }

    public ResourceLockedException(String message, String errorCode) {
        super(message, errorCode);
    }

    public ResourceLockedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResourceLockedException(String message, String errorCode, Throwable cause) {
        super(message, errorCode, cause);
    }
}
