package com.dallebex.rest.exceptions;

import com.dallebex.rest.RestException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Represents a 404 error in the REST API; thrown when a specifically requested resource cannot
 * be found.
 */
@ResponseStatus(value = HttpStatus.NOT_FOUND)
public class ResourceNotFoundException extends RestException {

	/**
	 * The 404 status comes from the class annotation; the message given here becomes the exception
	 * message.
	 */
	public ResourceNotFoundException(String message) {
		super(message);
	}
}
