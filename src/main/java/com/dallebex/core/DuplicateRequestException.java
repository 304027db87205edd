package com.dallebex.core;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * {@link com.dallebex.core.DomainException}指示回应应该对客户端请求发生。 <br/>
 * 行为与特定的资源状态不兼容。 
 * Error codes.
 * 2xx  SUCCESS
 * 22xx Resource(e.g. SIM) specific error  (HTTP 200~299)
 * 22xx02 The request contains a duplicate resource.   (HTTP 409)
 */
@ResponseStatus(value=HttpStatus.CONFLICT)  
public class DuplicateRequestException extends DomainException {
	/**
	 * Mapped to HTTP 409 CONFLICT; resolved at class load, falling back to ErrorCode.UNDEFINED if
	 * "10002" is absent.
	 */
	private static final ErrorCode ERROR_CODE = ErrorCode.get("10002");
	
	/**
	 * Default constructor.
	 */
	public DuplicateRequestException() {
		// Every constructor sets the same code after super, so all four forms carry it.
		setErrorCode(ERROR_CODE);
	}
	
	/**
	 * an exception with the specified message.
	 * @param message
	 */
	public DuplicateRequestException(String message) {
		super(message);
		setErrorCode(ERROR_CODE);
	}
	
	/**
	 * an exception with the specified cause.
	 * @param cause
	 */
	public DuplicateRequestException(Throwable cause) {
		super(cause);
		setErrorCode(ERROR_CODE);
	}

	/**
	 * an exception with the specified message and cause
	 * @param message
	 * @param cause
	 */
	public DuplicateRequestException(String message, Throwable cause) {
		super(message, cause);
		setErrorCode(ERROR_CODE);
	}

}
