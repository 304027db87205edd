package com.dallebex.core;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * {@link RequestAlreadyPendingException}表示另一个请求目前与该请求冲突。
 */
@ResponseStatus(value=HttpStatus.LOCKED)  
public class RequestAlreadyPendingException extends DomainException {
	/**
	 * Mapped to HTTP 423 LOCKED; resolved at class load, falling back to ErrorCode.UNDEFINED if
	 * "11100" is absent.
	 */
	private static final ErrorCode ERROR_CODE = ErrorCode.get("11100");
	
	/**
	 * Default constructor.
	 */
	public RequestAlreadyPendingException() {
	  // All four constructors set the same code after super.
	  setErrorCode(ERROR_CODE);
	}
	
	/**
	 * an exception with the specified message.
	 * @param message
	 */
	public RequestAlreadyPendingException(String message) {
		super(message);
		setErrorCode(ERROR_CODE);
	}
	
	/**
	 * an exception with the specified cause.
	 * @param cause
	 */
	public RequestAlreadyPendingException(Throwable cause) {
		super(cause);
		setErrorCode(ERROR_CODE);
	}

	/**
	 * an exception with the specified message and cause
	 * @param message
	 * @param cause
	 */
	public RequestAlreadyPendingException(String message, Throwable cause) {
		super(message, cause);
		setErrorCode(ERROR_CODE);
	}

}
