package com.dallebex.rest.exceptions;

import com.dallebex.rest.RestException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Represents a 410 error in the REST API; thrown when a retired version of the API is specified
 * by the caller.
 */
@ResponseStatus(value = HttpStatus.GONE)
public class RetiredApiVersionException extends RestException {
	/**
	 * A null version yields the "required" message instead of naming a version, so callers can
	 * pass the parsed value straight through.
	 */
	public RetiredApiVersionException(final Float apiVersion) {
		super(null==apiVersion ? "API Version is required." :
			("API Version '"+apiVersion+"' is not supported. Please upgrade to the latest version."));
	}
}
