package com.dallebex.core;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * {@link com.dallebex.core.DomainException}指示服务器不理解或不支持请求类型。 <br/>
 * 对于不支持请求类型的客户端的公共通知很有用。
 * Error codes.
 * http 2xx  SUCCESS
 * http 22xx Resource(e.g. SIM) specific error  (HTTP 200~299)
 * http 22xx01 The request type is not supported.   (HTTP 501)
 */
@ResponseStatus(value=HttpStatus.NOT_IMPLEMENTED)
public class NotSupportedException extends DomainException {
	/**
	 * Mapped to HTTP 501 NOT_IMPLEMENTED; resolved at class load, falling back to
	 * ErrorCode.UNDEFINED if "10501" is absent.
	 */
	private static final ErrorCode ERROR_CODE = ErrorCode.get("10501");

	/**
	 * Default constructor.
	 */
	public NotSupportedException() {
		// Every constructor, including this no-arg one, sets the same code after super.
		setErrorCode(ERROR_CODE);
	}
	
	/**
	 * an exception with the specified message.
	 * @param message
	 */
	public NotSupportedException(String message) {
		super(message);
		setErrorCode(ERROR_CODE);
	}

	/**
	 * an exception with the specified message and cause
	 * @param message
	 * @param cause
	 */
	public NotSupportedException(String message, Throwable cause) {
		super(message, cause);
		setErrorCode(ERROR_CODE);
	}

	/**
	 * an exception with the specified cause.
	 * @param cause
	 */
	public NotSupportedException(Throwable cause) {
		super(cause);
		setErrorCode(ERROR_CODE);
	}
}
