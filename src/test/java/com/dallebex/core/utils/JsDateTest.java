/*
 * Checks JsDate's date arithmetic, its rounding to the start of a day, its parsing and formatting,
 * and the time zone summaries it builds. The base instant, 2005-03-31T22:15Z, falls on different
 * calendar days in UTC and in New York, which lets the rounding and formatting results show which
 * zone each method works in.
 */
package com.dallebex.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class JsDateTest {

    @Test
    public void parsesComputesAndFormats() throws Exception {
        Date date = JsDate.convertToDateTimeISOFormat("2005-03-31T22:15:00.000Z");
        // March 31 plus one month has no April 31, so the result is clamped to April 30.
        assertEquals("2005-04-30", JsDate.getDateinUTC(JsDate.addMonth(date, 1), JsDate.ISO_DATE_FORMAT));
        // Two hours after 22:15Z is 00:15 on April 1, so rounding gives the start of April 1.
        assertEquals(JsDate.convertToDate("04/01/2005"), JsDate.roundDay(JsDate.addHours(date, 2)));
        // In New York (EST, UTC-5 until April 3, 2005) 22:15Z is 17:15 on March 31, so that day
        // starts at 05:00Z.
        assertEquals(JsDate.convertToDateTimeISOFormat("2005-03-31T05:00:00.000Z"),
                JsDate.roundDay(date, TimeZone.getTimeZone("America/New_York")));
        assertEquals("2005/03/31", JsDate.formatYYYYMMDD(date));
        assertEquals("03/31/2005 05:15:00 PM EST",
                JsDate.formatDateTimeInSecs(date, Locale.US, TimeZone.getTimeZone("America/New_York")));
    }

    @Test
    public void formatYYMMPadsTheYear() {
        Calendar march2005 = JsDate.getCalendar();
        march2005.set(2005, Calendar.MARCH, 15);
        // Two-digit year first, then the month, with a slash when the flag is true.
        assertEquals("05/03", JsDate.formatYYMM(march2005, true));
        assertEquals("0503", JsDate.formatYYMM(march2005, false));
    }

    @Test
    public void timeZoneInfoListsTheTransitions() throws Exception {
        TimeZoneInfo newYork = JsDate.getTimeZoneInfo(TimeZone.getTimeZone("America/New_York"),
                JsDate.convertToDateISOFormat("2020-01-01"), JsDate.convertToDateISOFormat("2021-01-01"), true);
        assertEquals("America/New_York", newYork.getId());
        // Offsets are minutes with west of UTC positive: New York's UTC-5 gives 300 and its
        // daylight time, UTC-4, gives 240.
        assertEquals(300, newYork.getRawOffset());
        assertFalse(newYork.isFixed());
        // For 2020 the list has the starting state plus the March and November changes; the March
        // one is at 2:00 EST, which is 07:00Z.
        assertEquals(3, newYork.getTransitions().size());
        assertEquals(240, newYork.getTransitions().get(1).getOffset());
        assertEquals(JsDate.convertToDateTimeISOFormat("2020-03-08T07:00:00.000Z").getTime(),
                newYork.getTransitions().get(1).getTime());

        TimeZoneInfo utc = JsDate.getTimeZoneInfo(TimeZone.getTimeZone("UTC"), false);
        assertTrue(utc.isFixed());
        // UTC never changes offset, so it is fixed and has one entry.
        assertEquals(1, utc.getTransitions().size());
    }
}
