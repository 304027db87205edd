/*
 * Checks that a RedisPersistent subclass writes its fields to a string map and reads them back,
 * with Entry's date kept to the millisecond. Entry keys itself by getRedisShardKey("entry"),
 * always answers null for dateModified and ignores any value set for it.
 */
package com.dallebex.core.db;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.Map;

import org.junit.Test;

public class RedisPersistentTest {

    public static class Entry extends RedisPersistent {
        private Date dateAdded;

        @Override
        public String getRedisKey() {
            return getRedisShardKey("entry");
        }

        public Date getDateAdded() {
            return dateAdded;
        }

        public void setDateAdded(Date dateAdded) {
            this.dateAdded = dateAdded;
        }

        public Date getDateModified() {
            return null;
        }

        public void setDateModified(Date dateModified) {
        }
    }

    @Test
    public void dateRoundTripKeepsMilliseconds() {
        Entry entry = new Entry();
        // The timestamp ends in 123 ms, so a stored form that dropped milliseconds would fail the
        // equality below.
        entry.setDateAdded(new Date(1700000000123L));
        Map<String, String> stored = entry.populateFromEntity(null);

        Entry restored = new Entry();
        restored.populateEntity(stored);
        assertEquals(entry.getDateAdded(), restored.getDateAdded());
    }
}
