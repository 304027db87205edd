package com.dallebex.core;

/**
 * CustomException for redis access errors.
 */
public class FOTARedisAccessException extends BaseException {

    /**
     * Parameterized constructor allowing the message to be specified.
     *
     * @param message Exception message.
     */
    public FOTARedisAccessException(String message) {
        // There is no no-arg constructor, and the cause parameters are typed Exception rather than
        // Throwable, unlike FOTADataAccessException.
        super(message);
    }

    /**
     * Parameterized constructor with cause allowing the cause to be specified.
     *
     * @param cause Exception cause.
     */
    public FOTARedisAccessException(Exception cause) {
        super(cause);
    }

    /**
     * Parametrized constructor allowing both the message and the cause to be specified.
     *
     * @param message Exception message.
     * @param cause Exception cause.
     */
    public FOTARedisAccessException(String message, Exception cause) {
        super(message, cause);
    }

}
