package com.dallebex.core.monitor;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

import org.apache.log4j.Logger;

/**
 * Keeps a running counter plus a ring of window slots, each covering windowUnit millis and holding
 * the counter value last written in that slot. A change over a period is the difference of two
 * slots.
 */
public class SlidingTimeWindowCounterImpl implements SlidingTimeWindowCounter {

    private static final Logger log = Logger.getLogger(SlidingTimeWindowCounterImpl.class);

    private final AtomicLong counter;
    private final int window;
    private final long windowUnit;
    private final long maxMillis;
    private final long startTimeMillis;
    private final AtomicLongArray measurements;
    private final AtomicInteger lastUpdateIndex;
    private final AtomicLong lastUpdateTimeMillis;

    /**
     * Constructor.
     * @param window the number of slot (window) that we have
     * @param windowUnit the time unit for each window
     */
    public SlidingTimeWindowCounterImpl(int window, TimeUnit windowUnit) {
        this(window, windowUnit.toMillis(1), 0, System.currentTimeMillis());
    }

    /**
     * Constructor.
     * @param window the number of slot (window) that we have
     * @param windowUnit the time unit for each window
     */
    public SlidingTimeWindowCounterImpl(int window, TimeUnit windowUnit, long counter) {
        this(window, windowUnit.toMillis(1), counter, System.currentTimeMillis());
    }

    /**
     * Constructor.
     * @param window the number of slot (window) that we have
     * @param windowUnit the time unit for each window
     */
    public SlidingTimeWindowCounterImpl(int window, TimeUnit windowUnit, long counter, long startTimeMillis) {
        this(window, windowUnit.toMillis(1), counter, startTimeMillis);
    }

    /**
     * Constructor.
     * @param window the number of slot (window) that we have
     * @param windowUnitInMillis the time unit for each window
     */
    public SlidingTimeWindowCounterImpl(int window, long windowUnitInMillis) {
        this(window, windowUnitInMillis, 0, System.currentTimeMillis());
    }

    /**
     * Constructor.
     * @param window the number of slot (window) that we have
     * @param windowUnitInMillis the time unit for each window
     */
    public SlidingTimeWindowCounterImpl(int window, long windowUnitInMillis, long counter) {
        this(window, windowUnitInMillis, counter, System.currentTimeMillis());
    }

    /**
     * Constructor.
     * @param window the number of slot (window) that we have
     * @param windowUnitInMillis the time unit for each window
     * @param counter the initial value for the counter
     * @param startTimeMillis the start time.
     */
    public SlidingTimeWindowCounterImpl(int window, long windowUnitInMillis, long counter, long startTimeMillis) {
        this.window = window;
        this.windowUnit = windowUnitInMillis;
        // This is the longest look-back the ring can answer. For example, 60 slots of 1000 ms give
        // 59000 ms.
        this.maxMillis = (this.window - 1) * windowUnit;
        this.startTimeMillis = startTimeMillis;
        this.measurements = new AtomicLongArray(window);
        this.counter = new AtomicLong(counter);

        long current = System.currentTimeMillis();

        this.lastUpdateTimeMillis = new AtomicLong(current);
        // The slot index is counted from startTimeMillis, which may be earlier than now, so the
        // first slot need not be 0.
        this.lastUpdateIndex = new AtomicInteger(getIndex(current));

        // Stores the initial value in every slot.
        for (int i = 0; i < window; i++) {
            measurements.set(i, counter);
        }
        update(counter);
    }

    @Override
    public synchronized void add(long x) {
        update(counter.addAndGet(x));
    }

    @Override
    public synchronized void increment() {
        update(counter.incrementAndGet());
    }

    @Override
    public synchronized void decrement() {
        update(counter.decrementAndGet());
    }

    /**
     * Return the total Count changed during the past given time (measured in millisecond).
     * @param millis # of milliseconds
     */
    @Override
    public long getTotalCountChanged(long millis) {
        // Looking back further than the ring covers would read slots that have already been
        // overwritten.
        if (millis > maxMillis) {
            throw new IllegalArgumentException("The maximum allowed back satistics window is "
                    + maxMillis + ", but the input millis=" + millis);
        }
        long last = lastUpdateTimeMillis.get();
        int lastIndex = lastUpdateIndex.get();
        long current = System.currentTimeMillis();
        // If nothing was updated within the requested span, the counter is treated as unchanged
        // and 0 is returned.
        if (current - last < millis) {
            // For example, with 1000 ms slots and millis 3000, the value in the slot three units
            // back is subtracted from the value in the last updated slot.
            return measurements.get(lastIndex) - measurements.get(getIndex(current - millis));
        }
        return 0;
    }

    //Update the measurement before the time has rolled out
    private void update(long value) {
        long last = lastUpdateTimeMillis.get();
        int lastIndex = lastUpdateIndex.get();
        long current = System.currentTimeMillis();
        int currIndex = getIndex(current);
        long lastV = measurements.get(lastIndex);
        // A slot holds the latest counter total, not the count for that unit alone.
        measurements.set(currIndex, value);
        lastUpdateTimeMillis.set(current);
        lastUpdateIndex.set(currIndex);

        //fill previous slots in between with the old value
        if (current - last > windowUnit) {
            // Whole units elapsed. For example, a 3500 ms gap with 1000 ms units gives 3.
            long lapse = (current - last)/windowUnit;
            // A gap of a full ring or more means every slot other than the current one is stale.
            if (lapse >= window) {
                if (lastUpdateIndex.get() != currIndex) {
                    int i = currIndex + 2;
                    if (i >= measurements.length()) {
                        i %= measurements.length();
                        for (; i < currIndex; i++) {
                            measurements.set(i, lastV);
                        }
                    } else {
                        for (; i < measurements.length(); i++) {
                            measurements.set(i, lastV);
                        }
                        for (i = 0; i < currIndex; i++) {
                            measurements.set(i, lastV);
                        }
                    }
                } else {
                    for (int i = currIndex + 1; i < measurements.length(); i++) {
                        measurements.set(i, lastV);
                    }
                    for (int i = 0; i < currIndex; i++) {
                        measurements.set(i, lastV);
                    }
                }
            } else {
                // For a gap shorter than the ring, only the slots strictly between the last and
                // current index are filled, wrapping past the end when the current index is lower.
                if (lastIndex < currIndex) {
                    for (int i = lastIndex + 1; i < currIndex; i++) {
                        measurements.set(i, lastV);
                    }
                } else {
                    for (int i = lastIndex + 1; i < measurements.length(); i++) {
                        measurements.set(i, lastV);
                    }
                    for (int i = 0; i < currIndex; i++) {
                        measurements.set(i, lastV);
                    }
                }
            }
        }
    }

    private int getIndex(long current) {
        // Elapsed units since the start, modulo window. For example, start 0, unit 1000, window 60
        // and time 125000 give 125 % 60 = 5.
        return (int) Math.floorMod(Math.floorDiv(current - startTimeMillis, windowUnit), (long) window);
    }
}
