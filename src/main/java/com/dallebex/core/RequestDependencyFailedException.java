package com.dallebex.core;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * RequestDependencyFailedException表示所请求的操作取决于另一个方法(功能/程序等),
 * 以及依赖关系失败，当前请求也失败。
 */
@ResponseStatus(value=HttpStatus.FAILED_DEPENDENCY)  
public class RequestDependencyFailedException extends DomainException {
	/**
	 * Mapped to HTTP 424 FAILED_DEPENDENCY; resolved at class load, falling back to
	 * ErrorCode.UNDEFINED if "11424" is absent.
	 */
	private static final ErrorCode ERROR_CODE = ErrorCode.get("11424");
	
	/**
	 * Default constructor.
	 */
	public RequestDependencyFailedException() {
	  // All four constructors set the same code after super.
	  setErrorCode(ERROR_CODE);
	}
	
	/**
	 * an exception with the specified message.
	 * @param message
	 */
	public RequestDependencyFailedException(String message) {
		super(message);
		setErrorCode(ERROR_CODE);
	}
	
	/**
	 * an exception with the specified cause.
	 * @param cause
	 */
	public RequestDependencyFailedException(Throwable cause) {
		super(cause);
		setErrorCode(ERROR_CODE);
	}

	/**
	 * an exception with the specified message and cause
	 * @param message
	 * @param cause
	 */
	public RequestDependencyFailedException(String message, Throwable cause) {
		super(message, cause);
		setErrorCode(ERROR_CODE);
	}

}
