/*
 * Status values ranked by a fixed priority: SUCCESS 10, PENDING 20, ERROR 30.
 */
package com.dallebex.core;

public enum OperationStatus {
    SUCCESS(10),
    PENDING(20),
    ERROR(30);

    private int priority;

    OperationStatus(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

}
