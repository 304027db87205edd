/*
 * Checked exception whose four constructors pass straight to BaseException, so its error code
 * stays UNDEFINED and it is retryable by default.
 */
package com.dallebex.core;

public class AmplitudeAPIException extends BaseException {

    public AmplitudeAPIException() {
    }

    public AmplitudeAPIException(String message) {
        super(message);
    }

    public AmplitudeAPIException(Throwable cause) {
        super(cause);
    }
    public AmplitudeAPIException(String message, Throwable cause) {
        super(message, cause);
    }
}
