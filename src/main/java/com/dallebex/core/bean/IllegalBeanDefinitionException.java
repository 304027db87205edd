package com.dallebex.core.bean;

/**
* Signals that a bean definition not compatible to perform requested operation.
*
*/

public class IllegalBeanDefinitionException extends IllegalArgumentException {
    /**
     * Thrown while turning objects into properties: cycles, unsupported collections, composite
     * keys, unreadable getters.
     */
    public IllegalBeanDefinitionException() {
        super();
    }

    public IllegalBeanDefinitionException(String message) {
        super(message);
    }

    public IllegalBeanDefinitionException(String message, Throwable cause) {
        super(message, cause);
    }
}
