package com.dallebex.core.bean;

/**
* Signals that illegal description provided by {@code PropertyNode} object
*
*/

public class IllegalBeanDescriptionException extends IllegalArgumentException {
    /**
     * Thrown when property keys cannot be parsed into a tree or applied to target types.
     */
    public IllegalBeanDescriptionException() {
        super();
    }

    public IllegalBeanDescriptionException(String message) {
        super(message);
    }

    public IllegalBeanDescriptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
