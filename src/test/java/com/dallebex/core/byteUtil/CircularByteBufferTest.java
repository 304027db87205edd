/*
 * Checks a small CircularByteBuffer when pushes exceed its room and when it may grow, and checks
 * that popped bytes stay intact.
 */
package com.dallebex.core.byteUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CircularByteBufferTest {

    @Test
    public void pushThatOverflowsTheSpaceLeftDropsOnlyTheOldestBytes() {
        CircularByteBuffer buffer = new CircularByteBuffer(8, false, false);
        buffer.push(new byte[] { 1, 2, 3, 4, 5, 6 });
        // An 8-byte buffer holding 6 bytes gets 3 more: 9 exceed 8 by one, so only the oldest
        // byte, 1, is dropped.
        buffer.push(new byte[] { 7, 8, 9 });
        assertArrayEquals(new byte[] { 2, 3, 4, 5, 6, 7, 8, 9 }, buffer.array());
    }

    @Test
    public void incrementalBufferGrowsToTakeData() {
        CircularByteBuffer buffer = new CircularByteBuffer(4, true, false);
        buffer.push(new byte[] { 1, 2 });
        // 2 bytes held plus 6 pushed need 8, so the 4-byte buffer grows to exactly 8.
        buffer.push(new byte[] { 3, 4, 5, 6, 7, 8 });
        assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }, buffer.array());
        assertEquals(8, buffer.getCapacity());
    }

    @Test
    public void poppedFullBufferKeepsItsBytesAfterLaterPushes() {
        CircularByteBuffer buffer = new CircularByteBuffer(4, false, false);
        buffer.push(new byte[] { 1, 2, 3, 4 });
        byte[] popped = buffer.pop();
        // The popped array must not change when the buffer is refilled.
        buffer.push(new byte[] { 5, 6, 7, 8 });
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, popped);
    }
}
