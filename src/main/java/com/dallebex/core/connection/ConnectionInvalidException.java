/*
 * Checked exception for a connection that failed preparation, carrying a message and a cause.
 */
package com.dallebex.core.connection;

public class ConnectionInvalidException extends Exception {
	public ConnectionInvalidException(String message, Throwable e) {
		super(message, e);
	}
}
