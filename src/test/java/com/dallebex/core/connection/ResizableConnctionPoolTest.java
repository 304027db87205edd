/*
 * Checks that ResizableConnctionPool creates connections up to its maximum, answers null once all
 * are busy, and hands out a returned connection again instead of creating one. CountingPool
 * supplies connections as the numbers 1, 2, ... from its counter, passes them through the prepare
 * hooks unchanged and closes nothing, so created shows how many the pool asked for. init is called
 * before the first getConnection.
 */
package com.dallebex.core.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ResizableConnctionPoolTest {

    /** A pool of numbered fake connections, as a caller would write one. */
    static class CountingPool extends ResizableConnctionPool<Integer> {
        final AtomicInteger created = new AtomicInteger();

        CountingPool(int min, int max) {
            super(min, max, 10, "test");
        }

        @Override
        protected Integer createNewConnection() {
            return created.incrementAndGet();
        }

        @Override
        protected Integer prepareForReturn(Integer conn) {
            return conn;
        }

        @Override
        protected Integer prepareForUse(Integer conn) {
            return conn;
        }

        @Override
        protected void closeConnection(Integer c) {
        }
    }

    @Test
    public void growsToMaximumAndReusesReturnedConnections() {
        CountingPool pool = new CountingPool(1, 2);
        pool.init();
        Integer first = pool.getConnection();
        Integer second = pool.getConnection();
        assertNotNull(second);
        // With minimum 1 and maximum 2 both connections are out, so a third request gets null
        // rather than a new connection.
        assertNull(pool.getConnection());
        assertEquals(2, pool.getPoolSize().get());

        // Connection 1 goes back to the free list and is handed out again, so two are busy and
        // only two were ever created.
        pool.returnConnection(first);
        assertEquals(1, pool.getFreeConnectionNumber());
        assertSame(first, pool.getConnection());
        assertEquals(2, pool.getBusyConnectionNumber());
        assertEquals(2, pool.created.get());
    }
}
