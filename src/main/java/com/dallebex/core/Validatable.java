package com.dallebex.core;

/**
 * DTOs which need validation before persistence / return to the caller should implement this interface
 */
public interface Validatable {
    /**
     * The return type is void, so a failure can only be reported by throwing.
     */
    void validate();
}
