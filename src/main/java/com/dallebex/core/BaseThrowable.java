package com.dallebex.core;

public interface BaseThrowable {

    /**
     * Gets custom error code enum
     */
    ErrorCode getErrorCode();

    /**
     * Returns message to be returned to api caller.  This includes error code
     * with underlying exception.  Should not be displayed to end users.
     */
    String getMessage();

    /**
     * Builds user centric string.
     */
    String getBasicMessage();

    String getBasicBasicMessage();  // get just the exception rather than deep recursion (of getBasicMessage() ...)

    /**
     * BaseException and BaseRuntimeException chain the basic-basic message of the throwable and up
     * to five causes, each prefixed " Cause: ".
     */
    String getBasicMessageRecursive();
}
