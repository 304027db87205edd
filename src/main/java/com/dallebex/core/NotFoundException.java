package com.dallebex.core;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * {@link NotFoundException} 表示所请求的对象在系统中不存在。<br/>
 * <br/>
 * 在查询对象时找不到特定数据记录的情况下，引发通用异常。<br/>
 * 
 * 错误代码。
 * 2xx 成功
 * 22xx特定资源(如SIM)错误(http 200 ~ 299)
 * 22xx03请求不能引用任何资源。
 * HTTP 410 <- !!这个异常!!
 */
@ResponseStatus(value=HttpStatus.GONE)  
public class NotFoundException extends DomainException {
	/**
	 * Mapped to HTTP 410 GONE, not 404; resolved at class load, falling back to
	 * ErrorCode.UNDEFINED if "10404" is absent.
	 */
	private static final ErrorCode ERROR_CODE = ErrorCode.get("10404");
	
	/**
	 * Default constructor.
	 */
	public NotFoundException() {
	  // Every constructor, including this no-arg one, sets the same code after super.
	  setErrorCode(ERROR_CODE);
	}
	
	/**
	 * an exception with the specified message.
	 * @param message
	 */
	public NotFoundException(String message) {
		super(message);
		setErrorCode(ERROR_CODE);
	}
	
	/**
	 * an exception with the specified cause.
	 * @param cause
	 */
	public NotFoundException(Throwable cause) {
		super(cause);
		setErrorCode(ERROR_CODE);
	}

	/**
	 * an exception with the specified message and cause
	 * @param message
	 * @param cause
	 */
	public NotFoundException(String message, Throwable cause) {
		super(message, cause);
		setErrorCode(ERROR_CODE);
	}

}
