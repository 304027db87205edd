/*
 * Checks that DataUtil writes a bean to JSON and reads it back: set fields, the null field and a
 * Date with milliseconds must all come through.
 */
package com.dallebex.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import net.sf.json.JSONObject;

import org.junit.Test;

public class DataUtilTest {

    public static class Sample {
        private Long id;
        private String name;
        private String note;
        private Date created;
        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
        public Date getCreated() { return created; }
        public void setCreated(Date created) { this.created = created; }
    }

    @Test
    public void beanRoundTripsThroughJson() {
        Sample sample = new Sample();
        sample.setId(42L);
        sample.setName("answer");
        // A time with milliseconds (…123) checks that the date is not truncated to seconds.
        sample.setCreated(new Date(1500000000123L));

        String json = DataUtil.beanToJsonString(sample);
        // Both sides are parsed into JSONObject so key order does not matter; the date must be
        // written as epoch milliseconds, and the unset note as null.
        assertEquals(JSONObject.fromObject("{\"created\":1500000000123,\"id\":42,\"name\":\"answer\",\"note\":null}"),
                JSONObject.fromObject(json));

        Sample copy = DataUtil.jsonToBean(json, Sample.class);
        assertEquals(Long.valueOf(42), copy.getId());
        assertEquals("answer", copy.getName());
        assertNull(copy.getNote());
        // Date equality compares milliseconds, so the exact instant must survive the round trip.
        assertEquals(sample.getCreated(), copy.getCreated());
    }
}
