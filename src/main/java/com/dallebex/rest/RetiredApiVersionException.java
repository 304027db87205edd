package com.dallebex.rest;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Thrown when the requested version has been retired and is no longer supported.
 */
@SuppressWarnings("serial")
@ResponseStatus(HttpStatus.GONE)
public class RetiredApiVersionException extends RestException {
    public RetiredApiVersionException(Float apiVersion) {
        super(apiVersion==null ? "API Version is required." :
            "API Version '" + apiVersion + "' is not supported. Please upgrade to the latest version.");
    }
}
