/*
 * Checked exception for a new connection that could not be created, carrying a message and a
 * cause.
 */
package com.dallebex.core.connection;

public class NewConnectionFailedException extends Exception {
	public NewConnectionFailedException(String message, Throwable e) {
		super(message, e);
	}
}
