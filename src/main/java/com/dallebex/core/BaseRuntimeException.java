/*
 * Unchecked counterpart of BaseException that carries an ErrorCode and renders messages in the
 * same ways. Every constructor requires an integer code, looked up through its string form, and
 * the class has no non-retryable flag or raw-message accessor.
 */
package com.dallebex.core;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BaseRuntimeException extends RuntimeException implements BaseThrowable {

    /**
     * The UNDEFINED default is always overwritten, because each constructor assigns the looked-up
     * code.
     */
    private ErrorCode errorCode = ErrorCode.UNDEFINED;

    public BaseRuntimeException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = ErrorCode.get(Integer.toString(errorCode));
    }

    public BaseRuntimeException(int errorCode, String message) {
        super(message);
        this.errorCode = ErrorCode.get(Integer.toString(errorCode));
    }

    public BaseRuntimeException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = ErrorCode.get(Integer.toString(errorCode));
    }

    /**
     * @see com.dallebex.core.BaseThrowable#getErrorCode()
     */
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        // Append (in brackets) the underlying cause, if any
        Throwable cause = getCause();
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(errorCode.toString());
        // With a cause, the output is the code, the own message in brackets, a newline and the
        // cause's printed stack trace; without one, the code is followed directly by the message.
        if (cause != null) {
            StringWriter stringwriter = new StringWriter();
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
    public String getBasicMessage()
    {
        StringBuffer buf = new StringBuffer();
        // Unlike getMessage, this omits the error code and shows only one level of cause; if that
        // cause is itself a BaseException or BaseRuntimeException, its getMessage brings along its
        // own code and stack trace text.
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
        while (i < 5 && cause != null) {
            // Nested BaseThrowable causes contribute only their code plus own message, which
            // avoids the stack-trace text their getMessage would add.
            if (cause instanceof BaseThrowable) {
                buf.append(" Cause: " + ((BaseThrowable)cause).getBasicBasicMessage());
            } else {
                buf.append(" Cause: " + cause.getMessage());
            }
            cause = cause.getCause();
            i++;    // at most 5 nested causes
        }
        return buf.toString();
    }
}
