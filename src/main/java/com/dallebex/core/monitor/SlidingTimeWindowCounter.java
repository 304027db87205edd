/*
 * A running count that can report how much it changed over recent milliseconds.
 */
package com.dallebex.core.monitor;

public interface SlidingTimeWindowCounter {

    void increment();

    void decrement();

    void add(long x);

    long getTotalCountChanged(long millis);
}
