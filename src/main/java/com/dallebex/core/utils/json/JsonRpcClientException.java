package com.dallebex.core.utils.json;

/**
 * Thrown by {@link JsonRpcClient} when the service is not available or the call fails.
 */
public class JsonRpcClientException extends Exception {
	private static final long serialVersionUID = 1L;

	public JsonRpcClientException(String message) {
		super(message);
	}

	public JsonRpcClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
