/*
 * Signals a failed secret management service call; the constructors pass a message, a cause or
 * both to BaseException.
 */
package com.dallebex.core.msclient;

import com.dallebex.core.BaseException;

public class SecretServiceRequestException extends BaseException {

    public SecretServiceRequestException(String message) {
        super(message);
    }

    public SecretServiceRequestException(Throwable cause) {
        super(cause);
    }

    public SecretServiceRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
