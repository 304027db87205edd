package com.dallebex.core;

/**
 * Unchecked exception for errors caused by the user's input, reported back with an error code.
 */
public class UserException extends BaseRuntimeException {

    public UserException(int errorCode, String message) {
        super(errorCode, message);
    }
}
