/*
 * Checks SlidingTimeWindowCounterImpl: an update after a gap longer than the whole ring is still
 * counted, and a look-back reaching before the counter's start keeps recent counts.
 */
package com.dallebex.core.monitor;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SlidingTimeWindowCounterImplTest {

    @Test
    public void countsChangeAcrossGapOfWholeRing() throws Exception {
        // 5 slots of 100 ms; a 520 ms gap lands the update in the slot it started in.
        SlidingTimeWindowCounter counter = new SlidingTimeWindowCounterImpl(5, 100L, 0, System.currentTimeMillis());
        Thread.sleep(520);
        counter.add(10);
        // Looking back 400 ms from now covers the slot just written, so all 10 are counted.
        assertEquals(10, counter.getTotalCountChanged(400));
    }

    @Test
    public void looksBackBeforeStartTime() {
        // A 60-second window; the three increments just after start all fall inside a 3000 ms
        // look-back, though that span reaches before the start time.
        SlidingTimeWindowCounter counter = new SlidingTimeWindowCounterImpl(60, TimeUnit.SECONDS);
        counter.increment();
        counter.increment();
        counter.increment();
        assertEquals(3, counter.getTotalCountChanged(3000));
    }
}
