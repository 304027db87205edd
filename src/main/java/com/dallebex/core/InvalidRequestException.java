package com.dallebex.core;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * {@link com.dallebex.core.DomainException}指示错误的请求已被发送。 <br/>
 * This cover wide range of situation, preferably be the first class exception to be used for invalid request
 * data validation.
 * Error codes.
 * 2xx  SUCCESS
 * 22xx generic error (HTTP 400)
 */
@ResponseStatus(value=HttpStatus.BAD_REQUEST)
public class InvalidRequestException extends DomainException {
	/**
	 * Mapped to HTTP 400 BAD_REQUEST; resolved at class load, falling back to ErrorCode.UNDEFINED
	 * if "10400" is absent.
	 */
	private static final ErrorCode ERROR_CODE = ErrorCode.get("10400");
	/**
	 * A separate free-form code; no constructor sets it, so it stays null until
	 * setServiceErrorCode is called.
	 */
	private String serviceErrorCode;

	/**
	 * Default constructor.
	 */
	public InvalidRequestException() {
		setErrorCode(ERROR_CODE);
	}

	/**
	 * an invalid parameter exception.
	 * @param message
	 */
	public InvalidRequestException(String message) {
		super(message);
		setErrorCode(ERROR_CODE);
	}

	/**
	 * an exception with the specified cause.
	 * @param cause
	 */
	public InvalidRequestException(Throwable cause) {
		super(cause);
		setErrorCode(ERROR_CODE);
	}

	/**
	 * an exception with the specified message and cause
	 * @param message
	 * @param cause
	 */
	public InvalidRequestException(String message, Throwable cause) {
		super(message, cause);
		setErrorCode(ERROR_CODE);
	}

  public String getServiceErrorCode() {
    return serviceErrorCode;
  }

  public void setServiceErrorCode(String serviceErrorCode) {
    this.serviceErrorCode = serviceErrorCode;
  }
}
