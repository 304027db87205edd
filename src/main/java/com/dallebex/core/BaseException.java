/*
 * Root checked exception that carries an ErrorCode, UNDEFINED by default, and a non-retryable
 * flag. It renders its message at several depths, from the bare constructor text up to the code
 * plus the cause's whole stack trace. Integer codes are turned into an ErrorCode through their
 * decimal string form.
 */
package com.dallebex.core;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BaseException extends Exception implements BaseThrowable {

	/**
	 * Stays UNDEFINED for the constructors that take no code; setErrorCode can replace it later.
	 */
	private ErrorCode errorCode = ErrorCode.UNDEFINED;

	private boolean nonRetryable = false;

	public BaseException()
	{
		super();
	}

	public BaseException(String message)
	{
		super(message);
	}

	public BaseException(Throwable cause)
	{
		super(cause);
	}

	public BaseException(String message, Throwable cause)
	{
		super(message, cause);
	}

    public BaseException(int errorCode, String message, Throwable cause)
    {
		super(message, cause);
		// The int is looked up by its decimal text, so 404 is passed to ErrorCode.get as "404".
		this.errorCode = ErrorCode.get(Integer.toString(errorCode));
    }

	public BaseException(int errorCode, String message)
	{
		super(message);
		this.errorCode = ErrorCode.get(Integer.toString(errorCode));
	}

	public BaseException(int errorCode, Throwable cause)
	{
		super(cause);
		this.errorCode = ErrorCode.get(Integer.toString(errorCode));
	}

	/**
	 * @see com.dallebex.core.BaseThrowable#getErrorCode()
	 */
	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		// Append (in brackets) the underlying cause, if any
		Throwable cause = getCause();
		StringBuffer stringbuffer = new StringBuffer();
		// No separator follows the code text, so without a cause the code runs straight into the
		// message.
		stringbuffer.append(errorCode.toString());
		if (cause != null) {
			StringWriter stringwriter = new StringWriter();
			// With a cause, the bracketed own message is followed by a newline and the cause's
			// full printed stack trace, which can make this string long.
			cause.printStackTrace(new PrintWriter(stringwriter));
			stringbuffer.append("[");
			stringbuffer.append(super.getMessage());
			stringbuffer.append("]\n");
			stringbuffer.append(stringwriter.toString());
		}
		else {
			stringbuffer.append(super.getMessage());
		}
		return stringbuffer.toString();
	}

	/*
        Shows this exception's message plus the message of 1 level of nested cause.
     */
	@Override
	public String getBasicMessage()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(super.getMessage());
		Throwable cause = this.getCause();
		if (cause != null) {
			buf.append(" Cause: " + cause.getMessage());
		}
		return buf.toString();
	}

	@Override
	public String getBasicBasicMessage() {
		return errorCode.toString() + ": " + super.getMessage();
	}

	@Override
	public String getBasicMessageRecursive() {
		StringBuffer buf = new StringBuffer();
		buf.append(this.getBasicBasicMessage());    // *this* object's exception
		Throwable cause = this.getCause();
		int i = 0;
		// Appends at most five causes; BaseThrowable causes show only their code and own message,
		// and other causes show their getMessage().
		while (i < 5 && cause != null) {
			if (cause instanceof BaseThrowable) {
				buf.append(" Cause: " + ((BaseThrowable) cause).getBasicBasicMessage());
			} else {
				buf.append(" Cause: " + cause.getMessage());
			}
			cause = cause.getCause();
			i++;
		}
		return buf.toString();
	}

	/**
	 * Gives the constructor's message without the code or cause text that getMessage adds.
	 */
	public String getRawMessage() {
		return super.getMessage();
	}

	public boolean isNonRetryable() {
		return nonRetryable;
	}

	public void setNonRetryable(boolean nonRetryable) {
		this.nonRetryable = nonRetryable;
	}
}
