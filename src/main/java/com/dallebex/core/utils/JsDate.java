/*
 * Provides static date and time helpers: day, week and month boundaries, date arithmetic, parsing
 * and formatting in fixed patterns, time-zone lists and offset transitions, and decoding of 8-byte
 * day-plus-millisecond Julian values. Most "current" values come from getCalendar, which builds a
 * UTC calendar set to now(). now() returns a shared test date while setTestDate is in effect and
 * the real clock after resetTestDate, so every helper built on it follows that switch. Formatters
 * are created per call and are mostly strict and in UTC, but several helpers build a plain
 * SimpleDateFormat or Calendar and so use the JVM default zone and locale. The list of time zones
 * is built once by initTimeZones and cached in static state.
 */
package com.dallebex.core.utils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.util.Assert;

public class JsDate {
    /**
     * Shared log4j logger; the Julian and ISO parsers log parse failures here, and convertToDate
     * warns here when its format is null.
     */
    public static Logger log = Logger.getLogger(JsDate.class);

    /**
     * Built by a GregorianCalendar in the JVM default zone, so its exact millisecond value depends
     * on the zone the JVM runs in.
     */
    public static final Date EPOCH = new GregorianCalendar(2005, Calendar.NOVEMBER, 14).getTime();

    /**
     * Passed to getBillCycleDate to ask for the first instant of the month; BILL_CYCLE_END_DATE
     * (false) asks for the last.
     */
    public static final boolean BILL_CYCLE_START_DATE = true;

    public static final boolean BILL_CYCLE_END_DATE = false;

    /**
     * Zone behind getCalendar, newFormat and getDateFormat(format), so unless a zone is passed,
     * boundaries and formatted strings are computed in UTC.
     */
    public static final TimeZone SYS_TIME_ZONE = TimeZone.getTimeZone("UTC");

    public static final TimeZone JAKARTA_TIME_ZONE = TimeZone.getTimeZone("Asia/Jakarta");

    public static final TimeZone PST_TIME_ZONE = TimeZone.getTimeZone("America/Los_Angeles");

    public static final TimeZone EST_TIME_ZONE = TimeZone.getTimeZone("America/New_York");

    /**
     * Kept as a string so the China-time formatters can look the zone up per call; CST_TIME_ZONE
     * wraps the same id.
     */
    private static final String CHINA_TIME_ZONE = "Asia/Shanghai";

    public static final TimeZone CST_TIME_ZONE = TimeZone.getTimeZone(CHINA_TIME_ZONE);

    public static final String SYS_DATE_FORMAT = "MM/dd/yyyy";

    /**
     * hh is the 12-hour clock, paired with the AM/PM marker a and the zone name z.
     */
    public static final String SYS_DATE_TIME_FORMAT = "MM/dd/yyyy - hh:mm a z";

    public static final String SYS_TIME_FORMAT = "hh:mm a z";

    public static final String SYS_TIME_SECS_FORMAT = "hh:mm:ss a z";

    public static final String SYS_TIME_MILLI_SEC_FORMAT = "hh:mm:ss:SSS a z";

    /**
     * The trailing 'Z' is a quoted literal, not a zone pattern, so the text is only accurate when
     * formatted in UTC, as formatISODateTime does.
     */
    public static final String ISO_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static final String ISO_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * An unquoted Z expects a numeric offset such as +0700 right after the day;
     * parseDateISOFormatTimeZone uses this pattern for inputs that are not exactly ten characters
     * long.
     */
    public static final String ISO_DATE_FORMAT_TIME_ZONE = "yyyy-MM-ddZ";

    public static final String NUMERIC_DATE_FORMAT = "yyyyMMdd";

    public static final String NUMERIC_DATE_YEAR_MONTH_FORMAT = "yyyyMM";

    public static final String NUMERIC_DATE_TIME_FORMAT = "yyyyMMdd HHmmss";

    private static final String FULL_DATE_TIME_FORMAT = "MMM dd, yyyy hh:mm a (z)";

    public static final String NUMERIC_TIME_FORMAT = "HHmmss";

    /**
     * initTimeZones drops every id that starts with one of these prefixes.
     */
    private static final String[] OBSOLETE_TIME_ZONE_PREFIXES = {"Etc/", "SystemV/", "US/", "Canada/", "Mexico/"};

    /**
     * Filled lazily by initTimeZones with an unmodifiable list; null means the list has not been
     * built yet.
     */
    private static List<TimeZone> TIME_ZONES;

    /**
     * isTestMode and testNow together decide what now() returns; both are static, so a test date
     * affects every thread and caller in the JVM.
     */
    private static boolean isTestMode = false;

    private static Date testNow;

    /**
     * Multiplication runs in int until the final 1000L: 5*365*24*60*60 = 157,680,000 fits in an
     * int, and times 1000L gives 157,680,000,000 ms; leap days are not counted.
     */
    public static final long TIME_ZONE_LOOKBEHIND = 5 * 365 * 24 * 60 * 60 * 1000L; //Five years

    /**
     * Same arithmetic for one year: 31,536,000 seconds times 1000L is 31,536,000,000 ms.
     */
    public static final long TIME_ZONE_LOOKAHEAD = 1 * 365 * 24 * 60 * 60 * 1000L; //One year

    /**
     * Strict MM/dd/yyyy formatter in UTC, used by isStartDateFormat, convertToDate(String) and
     * formatDate(Date); a new instance per call keeps callers from sharing a SimpleDateFormat,
     * which is not thread-safe.
     */
    private static SimpleDateFormat newFormat() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        formatter.setTimeZone(SYS_TIME_ZONE);
        // Non-lenient parsing rejects out-of-range fields such as month 13 or February 30 instead
        // of rolling them into a later month.
        formatter.setLenient(false);
        return formatter;
    }

    /**
     * Public counterpart of the private getDateFormat(format): strict, in UTC, and a new instance
     * on each call.
     */
    public static SimpleDateFormat getSimpleDateFormat(String formatStr) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        formatter.setTimeZone(SYS_TIME_ZONE);
        formatter.setLenient(false);
        return formatter;
    }

    /**
     * Like getSimpleDateFormat, but parses and formats in the caller's zone.
     */
    public static SimpleDateFormat getSimpleDateFormatInTimeZone(String formatStr, TimeZone timeZone) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        formatter.setTimeZone(timeZone);
        formatter.setLenient(false);
        return formatter;
    }


    /**
     * Every "current" helper without a zone parameter starts here: a UTC calendar set to now(), so
     * a date set with setTestDate flows into the today, month and week boundaries alike.
     */
    public static Calendar getCalendar() {
        Calendar now = Calendar.getInstance(SYS_TIME_ZONE);
        now.setTime(now());
        return now;
    }

    /**
     * Same as getCalendar(), but fields are read and set in the given zone, so later field edits
     * give local boundaries; the instant itself is still now().
     */
    public static Calendar getCalendar(TimeZone timeZone) {
        Calendar now = Calendar.getInstance(timeZone);
        now.setTime(now());
        return now;
    }

    /**
     * Get bill cycle date
     *@param pDate
     * @param pType
     *            true means start date, false means end date
     * @return date
     */
    public static Date getBillCycleDate(Date pDate, boolean pType) {

        // A null pDate leaves the calendar at now(), so the current month is used.
        Calendar cal = getCalendar();
        if (pDate != null) {
            cal.setTime(pDate);
        }

        // Any other value, which means true, falls into the start-of-month branch.
        if (BILL_CYCLE_END_DATE == pType) {
            // getActualMaximum gives the real month length, e.g. 30 for a 30-day month, and 23,
            // 59, 59 and 999 for the time fields, so the result is the last millisecond of the
            // month in UTC.
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            cal.set(Calendar.HOUR_OF_DAY, cal.getActualMaximum(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, cal.getActualMaximum(Calendar.MINUTE));
            cal.set(Calendar.SECOND, cal.getActualMaximum(Calendar.SECOND));
            cal.set(Calendar.MILLISECOND, cal.getActualMaximum(Calendar.MILLISECOND));
        }
        else {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }

        return cal.getTime();
    }

    /**
     * Expects at least 12 digits laid out as yyMMddHHmmss: characters 0-1 become year 20yy, 2-3
     * the month (minus one for Calendar's zero-based months), then day, hour, minute and second. A
     * shorter string throws StringIndexOutOfBoundsException and a non-digit throws
     * NumberFormatException.
     */
    public static Date getDate(String inputDateString) {
        // Unlike getCalendar, this calendar uses the real clock, the JVM default zone and lenient
        // fields, so the digits are read as local time and a value such as minute 75 rolls into
        // the next hour.
        GregorianCalendar gc = new GregorianCalendar();
        gc.set(GregorianCalendar.YEAR, Integer.valueOf("20" + inputDateString.substring(0, 2)));
        gc.set(GregorianCalendar.MONTH, Integer.valueOf(inputDateString.substring(2, 4)) - 1);
        gc.set(GregorianCalendar.DATE, Integer.valueOf(inputDateString.substring(4, 6)));
        gc.set(GregorianCalendar.HOUR_OF_DAY, Integer.valueOf(inputDateString.substring(6, 8)));
        gc.set(GregorianCalendar.MINUTE, Integer.valueOf(inputDateString.substring(8, 10)));
        gc.set(GregorianCalendar.SECOND, Integer.valueOf(inputDateString.substring(10, 12)));
        gc.set(GregorianCalendar.MILLISECOND, 0);
        return gc.getTime();

    }

    /**
     * Truncates now() to the hour in UTC and moves one hour on; for example 10:37:12 becomes
     * 11:00:00.
     */
    public static Date getHour() {

        Calendar cal = getCalendar();
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        //go to the next hour
        cal.add(Calendar.HOUR_OF_DAY, 1);
        return cal.getTime();

    }

    /**
     * A null zone falls back to the UTC version; otherwise the hour is truncated in the given
     * zone, which only differs from UTC for zones whose offset is not a whole number of hours.
     */
    public static Date getHourInTimeZone(TimeZone timeZone) {
        if(timeZone == null){
            return getHour();
        }
        Calendar cal = getCalendar(timeZone);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        //go to the next hour
        cal.add(Calendar.HOUR_OF_DAY, 1);
        return cal.getTime();
    }


    /**
     * add(MONTH, 1) runs before the day is set to 1; on the 31st the add clamps to the next
     * month's last day, which is still in the right month, so setting day 1 lands at 00:00 UTC on
     * the first of next month.
     */
    public static Date getFirstDayOfNextMonth() {

        Calendar cal = getCalendar();
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Same steps as getFirstDayOfNextMonth, but two months ahead.
     */
    public static Date getFirstDayOfPostNextMonth() {

        Calendar cal = getCalendar();
        cal.add(Calendar.MONTH, 2);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * A null zone uses UTC; otherwise this is local midnight on the first of next month in that
     * zone, which as an instant is offset from the UTC result by the zone's offset.
     */
    public static Date getFirstDayOfNextMonth(TimeZone timeZone) {
        if (timeZone == null) {
            return getFirstDayOfNextMonth();
        }
        Calendar cal = getCalendar(timeZone);
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();

    }


    /**
     * Midnight UTC on the first of the current month; getLastDayOfPrevMonth and
     * getLastDayOfPrev18Months build on it.
     */
    public static Date getFirstDayOfMonth() {

        Calendar cal = getCalendar();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }


    /**
     * A null zone falls back to the UTC version.
     */
    public static Date getFirstDayOfMonthInTimeZone(TimeZone timezone) {
        if (null == timezone) {
            return getFirstDayOfMonth();
        }
        Calendar cal = getCalendar(timezone);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }


    /**
     * Steps back one UTC day from the first of next month and zeroes the time, so in a 30-day
     * month this is day 30 at 00:00 UTC, the start of that day rather than its end.
     */
    public static Date getLastDayOfMonth() {

        Calendar cal = getCalendar();
        cal.setTime(addDay(getFirstDayOfNextMonth(), -1));

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }

    /**
     * Same steps as getFirstDayOfNextMonth(), counted from d instead of now(); a null d fails
     * inside setTime.
     */
    public static Date getFirstDayOfNextMonth(Date d) {

        Calendar cal = getCalendar();
        cal.setTime(d);
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * The first of next month comes from the given zone, but addDay steps back one day on a UTC
     * calendar before the time fields are zeroed again in the zone.
     */
    public static Date getLastDayOfMonth(TimeZone timeZone) {
        Calendar cal = getCalendar(timeZone);
        cal.setTime(addDay(getFirstDayOfNextMonth(timeZone), -1));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }


    /**
     * add(MONTH, -1) runs before day 1 is set; on the 31st the add clamps to the previous month's
     * last day, so the month is still correct.
     */
    public static Date getFirstDayOfPrevMonth() {

        Calendar cal = getCalendar();
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }


    public static Date getFirstDayOfPrevMonth(TimeZone timeZone) {
        Calendar cal = getCalendar(timeZone);
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }


    /**
     * Resolves to 23:59:59 UTC on the last day of the previous month: midnight on the first of
     * this month minus one second.
     */
    public static Date getLastDayOfPrevMonth() {

        Calendar cal = getCalendar();
        cal.setTime(addDay(getFirstDayOfMonth(), 0));

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return addSeconds(cal.getTime(), -1);
    }


    /**
     * Same one-second step back, with the start of the month taken in the given zone.
     */
    public static Date getLastDayOfPrevMonth(TimeZone timeZone) {
        Calendar cal = getCalendar(timeZone);
        cal.setTime(addDay(getFirstDayOfMonthInTimeZone(timeZone), 0));

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return addSeconds(cal.getTime(), -1);
    }

    /**
     * Eighteen instants, newest first, each 23:59:59 UTC on the last day of a month, starting with
     * the month before the current one.
     */
    public static List<Date> getLastDayOfPrev18Months() {
        List<Date> last18months = new ArrayList<Date>();
        Calendar gc = getCalendar();
        // The calendar stays on day 1 while it steps back, so add(MONTH, -1) never has to clamp a
        // day such as the 31st; each entry is that first-of-month instant minus one second.
        gc.setTime(getFirstDayOfMonth());
        last18months.add(addSeconds(gc.getTime(), -1));
        for (int i = 0; i < 17; i++) {
            gc.add(Calendar.MONTH, -1);
            last18months.add(addSeconds(gc.getTime(), -1));
        }
        return last18months;
    }


    /**
     * DAY_OF_WEEK is set to Sunday inside the calendar's current week, whose first day comes from
     * the default locale; where weeks start on Sunday this is the Sunday on or before today, and
     * add(WEEK_OF_YEAR, 1) then moves to the coming Sunday at 00:00 UTC.
     */
    public static Date getFirstDayOfNextWeek() {

        Calendar cal = getCalendar();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.WEEK_OF_YEAR, 1);

        return cal.getTime();
    }


    /**
     * A null zone uses the UTC version; otherwise the Sunday and the midnight are determined in
     * the given zone.
     */
    public static Date getFirstDayOfNextWeekInTimeZone(TimeZone timezone) {
        if (null == timezone) {
            return getFirstDayOfNextWeek();
        }
        Calendar cal = getCalendar(timezone);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.WEEK_OF_YEAR, 1);

        return cal.getTime();


    }


    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so 1 - dow steps back to this week's
     * Sunday; on a Wednesday (4) that is three days back. Midnight of that Sunday minus one second
     * gives Saturday 23:59:59 UTC.
     */
    public static Date getEndOfPrevWeek() {


        Calendar cal = getCalendar();
        cal.setTime(addDay(cal.getTime(), 1 - cal.get(Calendar.DAY_OF_WEEK)));

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return addSeconds(cal.getTime(), -1);
    }

    /**
     * Six days before the previous week's Saturday, reset to midnight, is that week's Sunday at
     * 00:00 UTC.
     */
    public static Date getStartOfPrevWeek() {
        Calendar cal = getCalendar();
        cal.setTime(addDay(getEndOfPrevWeek(), -6));


        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Same as getEndOfPrevWeek, with the day of week and the midnight taken in the given zone,
     * while the day step itself runs through addDay's UTC calendar.
     */
    public static Date getEndOfPrevWeek(TimeZone timeZone) {

        Calendar cal = getCalendar(timeZone);
        cal.setTime(addDay(cal.getTime(), 1 - cal.get(Calendar.DAY_OF_WEEK)));

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return addSeconds(cal.getTime(), -1);
    }

    /**
     * Start of the same week, derived from getEndOfPrevWeek(timeZone).
     */
    public static Date getStartOfPrevWeek(TimeZone timeZone) {
        Calendar cal = getCalendar(timeZone);
        cal.setTime(addDay(getEndOfPrevWeek(timeZone), -6));

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Returns a Date covering just the current day
     *
     * @return the "current day", very simpily
     */
    public static Date getToday() {
        // Midnight UTC of the day that now() falls on.
        Calendar gc = getCalendar();
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);

        return gc.getTime();
    }

    /**
     * Local midnight in the given zone; in Asia/Jakarta (UTC+7), for example, that instant is
     * 17:00 UTC on the previous day.
     */
    public static Date getToday(TimeZone timeZone) {
        Calendar gc = getCalendar(timeZone);
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }


    /**
     * The time fields are set rather than added, so the date part of d is kept and the result is
     * its last millisecond in UTC.
     */
    public static Date getEndOfDay(Date date) {

        Calendar gc = getCalendar();
        gc.setTime(date);
        gc.set(Calendar.HOUR_OF_DAY, 23);
        gc.set(Calendar.MINUTE, 59);
        gc.set(Calendar.SECOND, 59);
        gc.set(Calendar.MILLISECOND, 999);
        return gc.getTime();
    }

    /**
     * Same, with d's day taken in timeZone.
     */
    public static Date getEndOfDay(Date date, TimeZone timeZone) {
        Calendar gc = getCalendar(timeZone);
        gc.setTime(date);
        gc.set(Calendar.HOUR_OF_DAY, 23);
        gc.set(Calendar.MINUTE, 59);
        gc.set(Calendar.SECOND, 59);
        gc.set(Calendar.MILLISECOND, 999);
        return gc.getTime();
    }


    /**
     * Truncates to midnight before adding a day, so the result is the start of tomorrow in UTC
     * whatever the current time is.
     */
    public static Date getTomorrow() {


        Calendar cal = getCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, 1);
        return cal.getTime();

    }

    /**
     * A null zone falls back to the UTC version.
     */
    public static Date getTomorrowInTimeZone(TimeZone timezone) {
        if (null == timezone) {
            return getTomorrow();
        }
        Calendar cal = getCalendar(timezone);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, 1);
        return cal.getTime();

    }


    /**
     * The calendar is only used to return now(), so the zone does not change the instant; both
     * getNow variants return the same value.
     */
    public static Date getNow(TimeZone timeZone) {
        Calendar gc = getCalendar(timeZone);
        return gc.getTime();
    }

    /**
     * Returns the current time, from the system timezone
     *
     * @return
     */
    public static Date getNow() {
        Calendar gc = getCalendar();
        return gc.getTime();
    }

    /**
     * Check if date is expected format - official or 'now' - sign
     *
     * @param d - date in string
     * @return
     */
    public static boolean isStartDateFormat(String d) {

        if (d == null) {
            return false;
        }
        if (d.equals("now")) {
            return true;
        }
        // Only ten-character strings reach the parser; strict parsing then rejects impossible
        // values such as month 13 or February 30.
        if (d.length() != 10) {
            return false;
        }

        try {
            newFormat().parse(d);
            return true;
        } catch (ParseException e) {
            return false;
        }

    }


    /**
     * Truncate times (or for that matter, dates with times) to the start of the day
     *
     * @param d
     * @return
     */
    public static Date roundDay(Date d) {

        if (d == null)
            return null;

        // Truncation happens in UTC, so 03:00 local time in a UTC+7 zone (20:00 UTC the day
        // before) rounds to midnight UTC of that earlier day.
        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }


    public static Date roundDay(Date d, TimeZone timeZone) {

        if (d == null)
            return null;

        // The calendar is switched to timeZone, so zeroing the fields gives local midnight in that
        // zone as an instant.
        Calendar gc = getCalendar();
        gc.setTimeZone(timeZone);
        gc.setTime(d);
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }

    /**
     * Truncates to the start of d's hour in UTC; the date part is kept.
     */
    public static Date roundHour(Date d) {

        if (d == null)
            return null;

        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }

    /**
     * The hour is read in PST_TIME_ZONE whatever the caller's zone. hourOfDay / frequency is
     * integer division, so hour 14 with frequency 6 gives 2, times 6 is 12, and the result is
     * 12:00 in that zone. A frequency of 0 throws ArithmeticException.
     */
    public static Date roundHour(Date d, Integer frequency) {

        if (d == null)
            return null;

        Calendar gc = getCalendar();
        gc.setTimeZone(PST_TIME_ZONE);
        gc.setTime(d);
        Integer hourOfDay = gc.get(Calendar.HOUR_OF_DAY);
        Double roundedHourofDay = Math.floor(hourOfDay / frequency) * frequency;
        gc.set(Calendar.HOUR_OF_DAY, roundedHourofDay.intValue());
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }

    /**
     * Truncates to the hour in the given zone; this differs from the UTC version only for zones
     * with a fractional-hour offset.
     */
    public static Date roundHour(Date d, TimeZone timeZone) {

        if (d == null)
            return null;

        Calendar gc = getCalendar();
        gc.setTimeZone(timeZone);
        gc.setTime(d);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }

    /**
     * Drops only the milliseconds; all other fields keep their values.
     */
    public static Date roundSecond(Date d) {

        if (d == null)
            return null;

        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }


    /**
     * Truncate times (or for that matter, dates with times) to the start of the month
     *
     * @param d
     * @return
     */
    public static Date roundMonth(Date d) {

        if (d == null)
            return null;

        // Midnight UTC on the first of d's month; a null d returns null.
        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.set(Calendar.DAY_OF_MONTH, 1);
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }

    /**
     * Same truncation to the first of the month, with fields taken in timeZone.
     */
    public static Date roundMonth(Date d, TimeZone timeZone) {

        if (d == null)
            return null;

        Calendar gc = getCalendar();
        gc.setTimeZone(timeZone);
        gc.setTime(d);
        gc.set(Calendar.DAY_OF_MONTH, 1);
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }


    /**
     * Strict MM/dd/yyyy read as midnight UTC; Spring's Assert.notNull throws
     * IllegalArgumentException for a null string.
     */
    public static Date convertToDate(String d) throws ParseException {

        Assert.notNull(d);
        return newFormat().parse(d);
    }

    /**
     * Wraps a count of milliseconds since the Unix epoch in a Date.
     */
    public static Date convertToDate(long time) throws ParseException {
        Assert.notNull(time);
        return new Date(time);
    }


    /**
     * Strict MM/dd/yyyy read as local midnight in timeZone.
     */
    public static Date convertToDate(String d, TimeZone timeZone) throws ParseException {

        Assert.notNull(d);
        return getDateFormat(SYS_DATE_FORMAT, timeZone).parse(d);
    }

    /**
     * A null format skips parsing entirely: it logs a warning and returns now(), which is the test
     * date in test mode. The format is trimmed, so surrounding spaces in a pattern are ignored.
     */
    public static Date convertToDate(String d, TimeZone timeZone, String format) throws ParseException {

        Assert.notNull(d);
        if (format == null) {
            log.warn("Date format is null");
            return now();
        } else {
            return getDateFormat(format.trim(), timeZone).parse(d);
        }
    }

    /**
     * Strict yyyy-MM-dd read as midnight UTC.
     */
    public static Date convertToDateISOFormat(String d) throws ParseException { //2012-10-15

        Assert.notNull(d);
        return getDateFormat(ISO_DATE_FORMAT).parse(d);
    }

    /**
     * Reads ISO_DATE_TIME_FORMAT in UTC; the trailing Z must be present as a literal character.
     */
    public static Date convertToDateTimeISOFormat(String d) throws ParseException {

        Assert.notNull(d);
        return getDateFormat(ISO_DATE_TIME_FORMAT).parse(d);
    }

    /**
     * Strict yyyyMMdd in UTC.
     */
    public static Date convertToDateNumericFormat(String d) throws ParseException {

        Assert.notNull(d);
        return getDateFormat(NUMERIC_DATE_FORMAT).parse(d);
    }

    /**
     * Strict "yyyyMMdd HHmmss" in UTC, with a single space between date and time.
     */
    public static Date convertToDateTimeNumericFormat(String d) throws ParseException {

        Assert.notNull(d);
        return getDateFormat(NUMERIC_DATE_TIME_FORMAT).parse(d);
    }


    /**
     * Caller's pattern, strict, in UTC.
     */
    public static Date convertToDateTimeNumericFormat(String d, String format) throws ParseException {
        Assert.notNull(d);
        Assert.notNull(format);
        return getDateFormat(format).parse(d);
    }

    /**
     * Caller's pattern, strict, in the given zone.
     */
    public static Date convertToDateTimeNumericFormat(String d, String format, TimeZone timeZone) throws ParseException {
        Assert.notNull(d);
        Assert.notNull(format);
        return getDateFormat(format, timeZone).parse(d);
    }

    /**
     * Lenient, in the JVM default zone and locale; MMM month names must match that locale.
     */
    public static Date convertGgsnDate(String d) throws ParseException {
        Assert.notNull(d);
        DateFormat format = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
        return format.parse(d);
    }

    /**
     * @param d - Julian date as raw bytes
     * @return
     * @throws ParseException
     */
    public static Date convertBase64JulianDate(byte[] d) throws ParseException {
        try {

            //Variable is returned as two integers, first is for the days, second is for the milliseconds
            //  int value(4bytes) + int value(4bytes)= Date(8bytes);

            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(d));
            // DataInputStream reads two big-endian 4-byte ints; fewer than 8 bytes ends in
            // EOFException, which the catch below rethrows as ParseException with offset -1.
            int julianDays = dis.readInt();
            int milliseconds = dis.readInt();
            dis.close();

            GregorianCalendar cal = new GregorianCalendar(SYS_TIME_ZONE);
            // The calendar is cleared first so that no field of the current time leaks into the
            // base instant.
            cal.clear();
            // Base is midnight UTC on January 1 of year -4712 as a GregorianCalendar resolves it.
            cal.set(-4712, Calendar.JANUARY, 1, 0, 0, 0);
            Date julianBaseDate = cal.getTime();

            //Final result
            Date newDate = addMilliSeconds(addDay(julianBaseDate, julianDays), milliseconds);
            // The day count is added with addDay on a UTC calendar and the milliseconds with
            // addMilliSeconds; days 10 with 3,600,000 ms, for example, give 01:00 UTC ten days
            // after the base.
            log.trace("julianDays=" + julianDays + ", ms=" + milliseconds + ", date=" + formatDateTime(newDate));

            return newDate;
        } catch (Exception e) {
            log.error("Could not parse Julian date: " + d, e);
            throw new ParseException("Could not parse Julian date " + d + ": " + e.toString(), -1);
        }
    }

    /**
     * @param d - Julian date as a base 64 encoded value
     * @return
     * @throws ParseException
     */
    public static Date convertBase64JulianDate(String d) throws ParseException {
        try {

            //Variable is returned as two integers, first is for the days, second is for the milliseconds
            //  int value(4bytes) + int value(4bytes)= Date(8bytes);
            byte[] decoded = Base64.decodeBase64(d.getBytes());

            // The Base64 text is decoded with commons-codec first; the rest matches the byte[]
            // overload, with the same 8-byte layout. A null string throws in getBytes and also
            // ends as ParseException.
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(decoded));
            int julianDays = dis.readInt();
            int milliseconds = dis.readInt();
            dis.close();

            GregorianCalendar cal = new GregorianCalendar(SYS_TIME_ZONE);
            cal.clear();
            cal.set(-4712, Calendar.JANUARY, 1, 0, 0, 0);
            Date julianBaseDate = cal.getTime();

            //Final result
            Date newDate = addMilliSeconds(addDay(julianBaseDate, julianDays), milliseconds);
            log.trace("julianDays=" + julianDays + ", ms=" + milliseconds + ", date=" + formatDateTime(newDate));

            return newDate;
        } catch (Exception e) {
            log.error("Could not parse Julian date: " + d, e);
            throw new ParseException("Could not parse Julian date " + d + ": " + e.toString(), -1);
        }
    }

    /**
     * Non-strict MM/dd/yyyy in the JVM default zone, so the result is local midnight rather than
     * UTC midnight.
     */
    public static Date convertToLocalDate(String d) throws ParseException {
        Assert.notNull(d);
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return format.parse(d);
    }

    /**
     * Lenient, default zone and locale; the month abbreviation must match the default locale.
     */
    public static Date convertMMMyyyyDate(String d) throws ParseException {
        Assert.notNull(d);
        DateFormat format = new SimpleDateFormat("MMM yyyy");
        return format.parse(d);
    }


    /**
     * Lenient yyyyMMdd in the default zone, unlike the strict UTC convertToDateNumericFormat.
     */
    public static Date convertyyyyMMddToDate(String d) throws ParseException {
        Assert.notNull(d);
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.parse(d);
    }


    /**
     * Seconds, milliseconds, minutes and hours are added as elapsed time, so the UTC calendar does
     * not change the result; a null d returns null.
     */
    public static Date addSeconds(Date d, int seconds) {

        if (d == null)
            return null;

        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.add(Calendar.SECOND, seconds);
        return gc.getTime();
    }

    /**
     * Gives the same instant as addSeconds(d, seconds), since a shift in seconds does not depend
     * on the zone.
     */
    public static Date addSeconds(Date d, int seconds, TimeZone timeZone) {
        if (d == null)
            return null;
        Calendar gc = getCalendar(timeZone);
        gc.setTime(d);
        gc.add(Calendar.SECOND, seconds);
        return gc.getTime();
    }


    /**
     * The int argument limits one call to about ±24.8 days (2,147,483,647 ms); the Julian decoders
     * add their millisecond part here.
     */
    public static Date addMilliSeconds(Date d, int milliseconds) {

        if (d == null)
            return null;

        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.add(Calendar.MILLISECOND, milliseconds);
        return gc.getTime();
    }

    /**
     * Same result as the two-argument version; the zone does not affect a millisecond shift.
     */
    public static Date addMilliSeconds(Date d, int milliseconds, TimeZone timeZone) {
        if (d == null)
            return null;
        Calendar gc = getCalendar(timeZone);
        gc.setTime(d);
        gc.add(Calendar.MILLISECOND, milliseconds);
        return gc.getTime();
    }


    /**
     * Add a given collection of minutes to a given date
     *
     * @param d
     * @param minutes
     * @return
     */
    public static Date addMinutes(Date d, int minutes) {

        if (d == null)
            return null;

        // Minutes are added as elapsed time on a UTC calendar; a null d returns null.
        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.add(Calendar.MINUTE, minutes);
        return gc.getTime();
    }

    /**
     * Add a given collection of hours to a given date
     *
     * @param d
     * @param hours
     * @return
     */
    public static Date addHours(Date d, int hours) {

        if (d == null)
            return null;

        // Calendar.HOUR is the 12-hour field, but add moves by whole hours, so adding 13 to 10:00
        // gives 23:00.
        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.add(Calendar.HOUR, hours);
        return gc.getTime();
    }

    /**
     * Same elapsed-hours result as addHours(d, hours); the zone makes no difference.
     */
    public static Date addHours(Date d, int hours, TimeZone timeZone) {

        if (d == null)
            return null;

        Calendar gc = getCalendar(timeZone);
        gc.setTime(d);
        gc.add(Calendar.HOUR, hours);
        return gc.getTime();
    }

    /**
     * Add a given collection of days to a given date
     *
     * @param d
     * @param days
     * @return
     */
    public static Date addDay(Date d, int days) {

        if (d == null)
            return null;

        // Day steps on a UTC calendar keep the UTC clock time, so a local time in a zone with
        // daylight saving can move by an hour across a change; addDay(d, days, timeZone) keeps the
        // local time instead.
        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.add(Calendar.DAY_OF_MONTH, days);
        return gc.getTime();
    }

    /**
     * Add a given collection of months to a given date
     *
     * @param d
     * @param month
     * @return
     */
    public static Date addMonth(Date d, int month) {

        if (d == null)
            return null;

        // add(MONTH) clamps to the target month's length, so day 31 plus one month into a 30-day
        // month gives day 30.
        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.add(Calendar.MONTH, month);
        return gc.getTime();
    }

    /**
     * Day steps in the given zone, so the local clock time is kept across daylight-saving changes
     * in that zone.
     */
    public static Date addDay(Date d, int days, TimeZone timeZone) {

        if (d == null)
            return null;

        Calendar gc = getCalendar(timeZone);
        gc.setTime(d);
        gc.add(Calendar.DAY_OF_MONTH, days);
        return gc.getTime();
    }

    /**
     * Month steps in the given zone, with the same clamping to month length.
     */
    public static Date addMonth(Date d, int month, TimeZone timeZone) {

        if (d == null)
            return null;

        Calendar gc = getCalendar(timeZone);
        gc.setTime(d);
        gc.add(Calendar.MONTH, month);
        return gc.getTime();
    }

    /**
     * Return the shared application notion of 'right now'. In production, this
     * will always return now, but in 'test mode', we can update an instance
     * field to create repeatable, useful results
     *
     * @return
     */
    public static Date now() {

        // In test mode testNow is returned as it is, including null; otherwise a fresh Date from
        // the real clock.
        return isTestMode ? testNow : new Date();

    }

    /**
     * Sets shared static state that now() reads; it stays in force for every caller until
     * resetTestDate.
     */
    public static void setTestDate(Date testDate) {
        isTestMode = true;
        testNow = testDate;
    }

    /**
     * Only the flag is cleared; testNow keeps its value but is ignored until the next setTestDate.
     */
    public static void resetTestDate() {
        isTestMode = false;
    }

    /**
     * Returns the day after the given date
     *
     * @param d
     * @return
     */
    public static Date nextDay(Date d) {
        if (d == null)
            return null;

        // Moves forward one calendar day in UTC, the same as dateFrom(d, 1).
        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.add(Calendar.DATE, 1);
        return gc.getTime();
    }

    /**
     * Shifts by interval calendar days in UTC; a negative interval goes back.
     */
    public static Date dateFrom(Date d, int interval) {
        if (d == null)
            return null;

        Calendar gc = getCalendar();
        gc.setTime(d);
        gc.add(Calendar.DATE, interval);
        return gc.getTime();
    }

    /**
     * Strict MM/dd/yyyy in UTC; null in gives null out.
     */
    public static String formatDate(Date d) {

        if (d == null)
            return null;
        return newFormat().format(d);

    }

    /**
     * Uses the caller's formatter unchanged, including its zone and pattern.
     */
    public static String formatDate(Date d, DateFormat sdf) {

        if (d == null)
            return null;
        return sdf.format(d);

    }

    /**
     * @param month - must be of the format MM/yyyy
     * @return - last day of the month or NULL if it's not of that format
     */
    public static String getLastDayOfMonth(String month) {

        // The month is read from characters 0-1 and the year from character 3 on; any parse
        // failure, month outside 1-12 or year below 1 returns null.
        if (month == null || month.length() != 7) {
            return null;
        }

        int mm;
        int yyyy;
        try {
            mm = Integer.parseInt(month.substring(0, 2));
            if (mm <= 0 || mm > 12) {
                return null;
            }
            yyyy = Integer.parseInt(month.substring(3));
            if (yyyy < 1) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        Calendar gc = getCalendar();
        gc.set(Calendar.DATE, 1); // needed otherwise invalid dates like MM=02 will "overflow" in March if DATE=31
        gc.set(Calendar.MONTH, mm - 1);
        gc.set(Calendar.YEAR, yyyy);
        // For "04/yyyy", getActualMaximum gives 30 and the result is "04/30/yyyy"; the day is
        // always at least 28, so it always has two digits.
        int day = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
        return month.substring(0, 3) + day + "/" + month.substring(3);

    }

    /**
     * @param date the date of which we want to get the last day of the month
     * @return Last day of the month or null if the date is null
     */
    public static Date getDateLastDayOfMonth(Date date) {

        if (date == null) {
            return null;
        }


        // Moves to the month's last day in UTC while keeping date's time of day.
        Calendar calendar = getCalendar();
        calendar.setTime(date);
        int day = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DATE, day);
        return calendar.getTime();

    }

    /**
     * @param month - must be of the format MM/yyyy
     * @return - first day of the month or NULL if it's not of that format
     */
    public static String getFirstDayOfMonth(String month) {

        // After validation the day "01" is inserted after the month and its slash, giving
        // MM/01/yyyy.
        if (!isMMYYYY(month)) {
            return null;
        }
        return month.substring(0, 3) + "01/" + month.substring(3);
    }

    /**
     * True only for exactly seven characters with '/' at index 2, a month value from 1 to 12 and a
     * year of at least 1.
     */
    public static boolean isMMYYYY(String month) {
        if (month == null || month.length() != 7) {
            return false;
        }

        if (month.indexOf("/") != 2) {
            return false;
        }

        try {
            int mm = Integer.parseInt(month.substring(0, 2));
            if (mm <= 0 || mm > 12) {
                return false;
            }
            int yyyy = Integer.parseInt(month.substring(3));
            if (yyyy < 1) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * One month before now() in UTC, in the MM/yyyy form of formatMMYYYY.
     */
    public static String lastMonthMMYYYY() {
        Calendar now = getCalendar();
        now.add(Calendar.MONTH, -1);
        return formatMMYYYY(now);
    }

    /**
     * Current month from now() in UTC, as MM/yyyy.
     */
    public static String thisMonthMMYYYY() {
        Calendar now = getCalendar();
        return formatMMYYYY(now);
    }

    /**
     * @param now
     * @return
     */
    private static String formatMMYYYY(Calendar now) {
        // Calendar months are zero-based, hence the +1; the month is zero-padded and the year is
        // not, so month 3 prints as "03/" followed by the year.
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);

        StringBuffer rs = new StringBuffer();
        if (month < 10) {
            rs.append("0");
        }
        rs.append(month);
        rs.append("/");
        rs.append(year);

        return rs.toString();
    }

    /**
     * Current month from now() in UTC, with the slash separator.
     */
    public static String thisMonthYYYYMM() {
        Calendar now = getCalendar();
        return formatYYYYMM(now, true);
    }

    /**
     * Format the given date as yyyy/MM
     *
     * @param date
     * @return
     */
    public static String formatYYYYMM(Date date) {

        if (date == null)
            return null;

        // Reads the month in UTC and formats it as year, "/", two-digit month.
        Calendar gc = getCalendar();
        gc.setTime(date);

        return formatYYYYMM(gc, true);
    }

    /**
     * Printed out all date in yyyy/MM where the / is optional
     *
     * @param date
     * @param appendDateSeparator If true, use / as date separator for annual and monthly
     * @return
     */
    public static String formatYYYYMM(Calendar date, boolean appendDateSeparator) {
        // Year first, then an optional '/', then the month padded to two digits, e.g. "yyyy/03" or
        // "yyyy03".
        int month = date.get(Calendar.MONTH) + 1;
        int year = date.get(Calendar.YEAR);

        StringBuffer rs = new StringBuffer();
        rs.append(year);

        if (appendDateSeparator) {
            rs.append("/");
        }

        if (month < 10) {
            rs.append("0");
        }
        rs.append(month);

        return rs.toString();
    }

    /**
     * Printed out all date in yy/MM where the / is optional
     *
     * @param date
     * @return
     */
    public static String formatYYMM(Calendar date, boolean appendDateSeparator) {
        int month = date.get(Calendar.MONTH) + 1;
        // Only the last two digits of the year are kept and padded, so year 2005 gives "05".
        int year = date.get(Calendar.YEAR) % 100;

        StringBuilder rs = new StringBuilder();
        rs.append(String.format("%02d", year));

        if (appendDateSeparator) {
            rs.append("/");
        }

        if (month < 10) {
            rs.append("0");
        }
        rs.append(month);

        return rs.toString();
    }

    /**
     * Get month from Date 1--12
     *
     * @param d
     * @return
     */
    public static int getMonth(Date d) {

        // Returns 1-12 as seen in UTC; a null d throws inside setTime.
        Calendar cal = getCalendar();
        cal.setTime(d);
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * Get year from Date
     *
     * @param d
     * @return
     */
    public static int getYear(Date d) {

        // Year as seen in UTC; a null d throws inside setTime.
        Calendar cal = getCalendar();
        cal.setTime(d);
        return cal.get(Calendar.YEAR);
    }

    /**
     * @return Return today's yyyy/MM/dd
     */
    public static String todayYYYYMMDD() {
        // Today from now() in UTC, as yyyy/MM/dd.
        Calendar now = getCalendar();
        return formatYYYYMMDD(now);
    }

    /**
     * @return Return yesterday's yyyy/MM/dd
     */
    public static String yesterdayYYYYMMDD() {
        // One calendar day before now() in UTC.
        Calendar now = getCalendar();
        now.add(Calendar.DATE, -1);
        return formatYYYYMMDD(now);
    }

    public static String formatYYYYMMDD(Date date) {
        if (date == null) {
            return null;
        }

        // Reads the fields in UTC before formatting as yyyy/MM/dd.
        Calendar gc = getCalendar();
        gc.setTime(date);

        return formatYYYYMMDD(gc);
    }

    /**
     * @param now
     * @return
     */
    public static String formatYYYYMMDD(Calendar now) {
        // The year is unpadded, while month and day are padded to two digits and joined with
        // slashes.
        int date = now.get(Calendar.DATE);
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);

        StringBuffer rs = new StringBuffer();
        rs.append(year).append("/");
        if (month < 10) {
            rs.append("0");
        }
        rs.append(month);
        rs.append("/");
        if (date < 10) {
            rs.append("0");
        }
        rs.append(date);
        return rs.toString();
    }

    public static String formatYYYYMMDDHH24MISS(Date input) {
        int date;
        int month;
        int year;
        int hour;
        int minute;
        int second;

        // Fields are read in UTC and padded to fixed widths, giving 14 digits for a four-digit
        // year.
        Calendar gc = getCalendar();
        gc.setTime(input);
        date = gc.get(Calendar.DATE);
        month = gc.get(Calendar.MONTH) + 1;
        year = gc.get(Calendar.YEAR);
        hour = gc.get(Calendar.HOUR_OF_DAY);
        minute = gc.get(Calendar.MINUTE);
        second = gc.get(Calendar.SECOND);

        return String.format("%04d%02d%02d%02d%02d%02d", year, month, date, hour, minute, second);
    }

    public static String formatYYYYWeeklyWW(DateTime dateTime) {
        // The date is converted to UTC before Joda's ISO week-year and week are read; around New
        // Year a day can belong to week 1 of the next week-year or to week 52 or 53 of the
        // previous one, so the year shown may differ from the calendar year.
        dateTime = new DateTime(dateTime, DateTimeZone.UTC);
        int year = dateTime.getWeekyear();
        int week = dateTime.getWeekOfWeekyear();

        StringBuffer rs = new StringBuffer();
        rs.append(year);
        rs.append("/");
        rs.append("weekly").append("/");
        if (week < 10) {
            rs.append("0");
        }
        rs.append(week);
        return rs.toString();
    }

    public static String formatMMDDYYYY(Date d, boolean seperator) {
        if (d == null) {
            return null;
        }

        // Reads the fields in UTC before formatting.
        Calendar gc = getCalendar();
        gc.setTime(d);

        return formatMMDDYYYY(gc, seperator);
    }

    /**
     * @param now
     * @param seperator
     * @return
     */
    public static String formatMMDDYYYY(Calendar now, boolean seperator) {
        // With seperator false the parts are run together as MMddyyyy; the year is never padded.
        int date = now.get(Calendar.DATE);
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);

        StringBuffer rs = new StringBuffer();
        if (month < 10) {
            rs.append("0");
        }
        rs.append(month);
        if (seperator) {
            rs.append("/");
        }
        if (date < 10) {
            rs.append("0");
        }
        rs.append(date);
        if (seperator) {
            rs.append("/");
        }
        rs.append(year);
        return rs.toString();
    }

    /**
     * Create First day of last 18 month and next month
     *
     * @return
     */
    public static List<Date> getLast17MonthsAndNextMonth() {
        List<Date> last18months = new ArrayList<Date>();
        // Day 1 is set before any month step so no day needs clamping; the time of day is kept
        // from now(). The 18 entries run from next month through the current month back to 16
        // months before it.
        Calendar gc = getCalendar();
        gc.set(Calendar.DATE, 1);
        gc.add(Calendar.MONTH, 1);
        last18months.add(gc.getTime());
        for (int i = 0; i < 17; i++) {
            gc.add(Calendar.MONTH, -1);
            last18months.add(gc.getTime());
        }
        return last18months;
    }

    /**
     * Returns noOfMonths + 1 entries: next month first, then the current month and earlier ones,
     * e.g. 3 gives next, current, -1 and -2; day 1 with the time of day from now().
     */
    public static List<Date> getLastNMonths(Long noOfMonths) {
        List<Date> months = new ArrayList<Date>();

        Calendar gc = getCalendar();
        gc.set(Calendar.DATE, 1);
        gc.add(Calendar.MONTH, 1);
        months.add(gc.getTime());

        for (int i = 0; i < noOfMonths; i++) {
            gc.add(Calendar.MONTH, -1);
            months.add(gc.getTime());
        }
        return months;
    }

    public static List<Date> getCurrentAndLastNCycleMonths(Long month, Long year, Long noOfMonths) {
        List<Date> months = new ArrayList<Date>();

        // month is Calendar's zero-based value (0 = January), and the day and time of day come
        // from now().
        Calendar gc = getCalendar();
        gc.set(Calendar.MONTH, month.intValue());
        gc.set(Calendar.YEAR, year.intValue());

        // The step back comes before each add and the loop is inclusive, so month 5 (June) with
        // noOfMonths 2 gives May, April and March.
        for (int i = 0; i <= noOfMonths; i++) {
            gc.add(Calendar.MONTH, -1);
            months.add(gc.getTime());
        }
        return months;
    }

    /**
     * Create First day of last 18 month
     *
     * @return
     */
    public static List<Date> getLast18Months() {
        List<Date> last18months = new ArrayList<Date>();
        // The current month first and then 17 earlier months, all on day 1 with the time of day
        // from now().
        Calendar gc = getCalendar();
        gc.set(Calendar.DATE, 1);
        last18months.add(gc.getTime());
        for (int i = 0; i < 17; i++) {
            gc.add(Calendar.MONTH, -1);
            last18months.add(gc.getTime());
        }
        return last18months;
    }

    /**
     * Create First day of months from next month back to 2006
     *
     * @return
     */
    public static List<Date> getAllMonths() {
        List<Date> res = new ArrayList<Date>();
        // Starts at next month on day 1 at 10:00 UTC (minutes and seconds are kept from now()) and
        // stops once the year drops below 2006, so the last entry is in January 2006.
        Calendar gc = getCalendar();
        gc.set(Calendar.DATE, 1);
        gc.set(Calendar.HOUR_OF_DAY, 10);
        gc.add(Calendar.MONTH, 1);
        while (gc.get(Calendar.YEAR) >= 2006) {
            res.add(gc.getTime());
            gc.add(Calendar.MONTH, -1);
        }
        return res;
    }

    public static List<Date> getLastNMonths(int noOfMonths) {
        List<Date> lastNmonths = new ArrayList<Date>();
        // noOfMonths + 1 entries starting with the current month; 0 gives only the current month.
        Calendar gc = getCalendar();
        gc.set(Calendar.DATE, 1);
        lastNmonths.add(gc.getTime());
        for (int i = 0; i < noOfMonths; i++) {
            gc.add(Calendar.MONTH, -1);
            lastNmonths.add(gc.getTime());
        }
        return lastNmonths;
    }

    /**
     * Create a List containing a Date for the last 60 days
     *
     * @return
     */
    public static List<Date> getLast60Days() {
        List<Date> last60Days = new ArrayList<Date>();
        // 60 entries at midnight UTC, from yesterday back to 60 days ago.
        Date dt = addDay(getToday(), -1);
        last60Days.add(dt);
        for (int i = 0; i < 59; i++) {
            dt = addDay(dt, -1);
            last60Days.add(dt);
        }
        return last60Days;
    }

    public static List<Date> getLast60Weeks() {
        List<Date> last60weeks = new ArrayList<Date>();
        // 60 Saturdays at 23:59:59 UTC, starting with the end of the previous week and stepping
        // back 7 days each time.
        Date dt = getEndOfPrevWeek();
        last60weeks.add(dt);
        for (int i = 0; i < 59; i++) {
            dt = addDay(dt, -7);
            last60weeks.add(dt);
        }
        return last60weeks;
    }


    /**
     * Strict formatter in UTC, created fresh on each call.
     */
    private static SimpleDateFormat getDateFormat(String format) {
        return getDateFormat(format, SYS_TIME_ZONE);
    }

    /**
     * Strict formatter in the given zone, created fresh on each call.
     */
    private static SimpleDateFormat getDateFormat(String format, TimeZone timeZone) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(timeZone);
        formatter.setLenient(false);
        return formatter;
    }

    /**
     * Strict formatter in UTC for any pattern; a null date throws in format.
     */
    public static String getDateinUTC(Date cycleEndDate, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        formatter.setLenient(false);
        return formatter.format(cycleEndDate);
    }

    /**
     * Shifts the start date with normalizeBillingCycleStartDate and prints "MMM yyyy" in UTC with
     * the default locale; 20:00 UTC on a month's last day becomes 04:00 UTC on the first of the
     * next month, so the name shows the next month.
     */
    public static String getBillingCycleName(Date cycleStartDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM yyyy");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        formatter.setLenient(false);
        return formatter.format(normalizeBillingCycleStartDate(cycleStartDate));
    }

    /**
     * Normalize the given billing cycle start date by advancing it eight hours,
     * so that 00:00:00 PST becomes 00:00:00 UTC.
     *
     * @param cycleStartDate
     * @return
     */
    public static Date normalizeBillingCycleStartDate(Date cycleStartDate) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("PST"));
        cal.setTime(cycleStartDate);
        // Adding HOUR moves by elapsed time, so the result is always cycleStartDate plus 8 hours
        // (28,800,000 ms), whatever zone the calendar uses.
        cal.add(Calendar.HOUR, 8);
        return cal.getTime();
    }

    public static String formatDateTime(Date d) {
        if (d == null)
            return null;

        // Formatted in UTC, so the result looks like "MM/dd/yyyy - 03:05 PM UTC".
        SimpleDateFormat format = getDateFormat(SYS_DATE_TIME_FORMAT);
        return format.format(d);
    }

    public static String formatISODateTime(Date d) {
        if (d == null)
            return null;
        // Formatted in UTC, which keeps the literal Z suffix accurate.
        SimpleDateFormat format = getDateFormat(ISO_DATE_TIME_FORMAT);
        return format.format(d);
    }

    public static String formatISODate(Date d) {
        if (d == null)
            return null;
        // yyyy-MM-dd of the date as seen in UTC.
        SimpleDateFormat format = getDateFormat(ISO_DATE_FORMAT);
        return format.format(d);
    }

    public static String formatISODate(Date d, TimeZone timeZone) {
        if (d == null)
            return null;
        // yyyy-MM-dd of the date as seen in timeZone, which can be a day before or after the UTC
        // date.
        SimpleDateFormat format = getDateFormat(ISO_DATE_FORMAT, timeZone);
        return format.format(d);
    }

    public static String formatDate(Date d, Locale locale, TimeZone timeZone) {
        if (d == null)
            return null;
        // The date pattern comes from key common.date.format in bundle.Common for this locale,
        // loaded through the thread's context class loader; a missing bundle or key throws
        // MissingResourceException.
        ResourceBundle rb = ResourceBundle.getBundle("bundle.Common",
                locale, Thread.currentThread().getContextClassLoader());
        DateFormat df = getDateFormat(rb.getString("common.date.format"), timeZone);
        return df.format(d);
    }

    public static String formatDateTime(Date d, Locale locale, TimeZone timeZone) {
        if (d == null)
            return null;
        ResourceBundle rb = ResourceBundle.getBundle("bundle.Common",
                locale, Thread.currentThread().getContextClassLoader());
        // The date part uses the bundle pattern and the time part uses hh:mm a z, both in
        // timeZone, joined by a single space.
        DateFormat df = getDateFormat(rb.getString("common.date.format"), timeZone);
        DateFormat tf = getDateFormat(JsDate.SYS_TIME_FORMAT, timeZone);
        return df.format(d) + " " + tf.format(d);
    }

    public static String formatDateTimeInMilliSec(Date d, Locale locale, TimeZone timeZone) {
        if (d == null)
            return null;
        ResourceBundle rb = ResourceBundle.getBundle("bundle.Common",
                locale, Thread.currentThread().getContextClassLoader());
        // Same as formatDateTime with locale, but the time part carries seconds and milliseconds.
        DateFormat df = getDateFormat(rb.getString("common.date.format"), timeZone);
        DateFormat tf = getDateFormat(SYS_TIME_MILLI_SEC_FORMAT, timeZone);
        return df.format(d) + " " + tf.format(d);
    }

    public static String formatDateTimeInSecs(Date d, Locale locale, TimeZone timeZone) {
        if (d == null)
            return null;
        ResourceBundle rb = ResourceBundle.getBundle("bundle.Common",
                locale, Thread.currentThread().getContextClassLoader());
        // Same as formatDateTime with locale, but the time part carries seconds.
        DateFormat df = getDateFormat(rb.getString("common.date.format"), timeZone);
        DateFormat tf = getDateFormat(SYS_TIME_SECS_FORMAT, timeZone);
        return df.format(d) + " " + tf.format(d);
    }


    public static String formatDateTillMilliSec(Date d) {
        // Formats down to the second in the JVM default zone; a null d throws.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        return f.format(d);
    }

    public static String formatDateTimeInMilliSecs(Date d, TimeZone timeZone) {
        if (d == null)
            return null;
        // The Z pattern prints a numeric offset such as +0700 for the chosen zone.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        f.setTimeZone(timeZone);
        return f.format(d);
    }

    public static String formatHH24MISSNoColonUTC(Date d) {
        // HHmmss in UTC on a 24-hour clock; a null d throws.
        SimpleDateFormat f = new SimpleDateFormat("HHmmss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }


    public static String formatYYYYMMDDnoSlashChina(Date d) {
        // yyyyMMdd in the China zone, so a UTC evening can already be the next calendar day.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE));
        return f.format(d);
    }

    public static String formatHH24MISSNoColonCST(Date d) {
        // HHmmss in the China zone on a 24-hour clock.
        SimpleDateFormat f = new SimpleDateFormat("HHmmss");
        f.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE));
        return f.format(d);
    }

    public static String formatYYYYMMDDnoSlash(Date d) {
        if (d == null) {
            return null;
        }
        // Uses the JVM default zone, unlike formatYYYYMMDDnoSlashUTC.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        return f.format(d);
    }


    public static String formatDateTillSecWithColonsUTC(Date d) {
        if (d == null) {
            return null;
        }
        // Date and time in UTC, separated by a space, with colons in the time.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    public static String formatYYYYMMDDnoSlashUTC(Date d) {
        // The formatter is built before the null check; a null d still returns null.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        if (d == null) {
            return null;
        }
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }


    public static String formatYYYYMMUTC(Date d) {
        // yyyyMM of the date as seen in UTC.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMM");
        if (d == null) {
            return null;
        }
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    public static String formatDDMMYYYYSlash(Date d) {
        // The remaining simple formatters here use the JVM default zone and locale and return null
        // for null input.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        if (d == null) {
            return null;
        }
        return f.format(d);
    }

    public static String formatMMDDYYYYSlash(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy");
        if (d == null) {
            return null;
        }
        return f.format(d);
    }

    public static String formatMMMYYYYSpace(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("MMM yyyy");
        if (d == null) {
            return null;
        }
        return f.format(d);
    }

    public static String formatMMMDDYYYYComma(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("MMM dd, yyyy");
        if (d == null) {
            return null;
        }
        return f.format(d);
    }


    public static String formatSpace(Date d, String format) {
        // A null date gives an empty string rather than null; the pattern uses the default zone
        // and locale.
        SimpleDateFormat f = new SimpleDateFormat(format);
        if (d == null) {
            return "";
        }
        return f.format(d);
    }


    /**
     * Initializes a list of time zones, excluding obsolete and non-regional ids.
     */
    public static synchronized void initTimeZones() {
        // Together with synchronized, this check means the list is built once; later calls return
        // at once.
        if (TIME_ZONES != null) {
            return;
        }
        String[] ids = TimeZone.getAvailableIDs();
        List<TimeZone> timeZones = new ArrayList<TimeZone>(ids.length);
        for (String id : ids) {
            boolean skip = false;
            for (String prefix : OBSOLETE_TIME_ZONE_PREFIXES) {
                if (id.startsWith(prefix)) {
                    skip = true;
                    break;
                }
            }
            // Ids with no '/' are dropped, except UTC itself.
            if (!skip && !id.contains("/") && !"UTC".equals(id)) {
                skip = true;
            }
            if (!skip) {
                try {
                    // Joda throws IllegalArgumentException for ids it does not know; skipping them
                    // means every listed zone has a Joda equivalent.
                    DateTimeZone.forID(id);
                } catch (IllegalArgumentException e) {
                    skip = true;
                }
            }
            if (!skip) {
                TimeZone tz = TimeZone.getTimeZone(id);
                timeZones.add(tz);
            }
        }
        TIME_ZONES = Collections.unmodifiableList(timeZones);
    }

    /**
     * Sorts a copy, because the cached list is unmodifiable, by offset at now(), including
     * daylight saving, from west to east; zones with equal offsets keep their cached order because
     * Collections.sort is stable.
     */
    public static List<TimeZone> getSortedTimeZones() {
        initTimeZones();
        final Date now = now();
        List<TimeZone> res = new ArrayList<TimeZone>(TIME_ZONES);
        Collections.sort(res, new Comparator<TimeZone>() {
            @Override
            public int compare(TimeZone o1, TimeZone o2) {
                // Offsets are milliseconds no larger than about a day, so the int difference
                // cannot overflow.
                return o1.getOffset(now.getTime()) - o2.getOffset(now.getTime());
            }
        });
        return res;
    }

    public static String formatTimeZone(Date date, TimeZone tz, Locale locale) {
        // The offset is taken in whole minutes at date and printed as GMT+h:mm, e.g. +330 minutes
        // gives "GMT+5:30"; the long display name switches to its daylight form when date is in
        // daylight time, and the id follows in parentheses.
        int minOffset = tz.getOffset(date.getTime()) / 60000;
        return String.format("GMT%+d:%02d", minOffset / 60, Math.abs(minOffset % 60)) +
                ": " + tz.getDisplayName(tz.inDaylightTime(date), TimeZone.LONG, locale) +
                " (" + tz.getID() + ")";
    }

    /**
     * The window runs from five years before to one year after the real clock
     * (System.currentTimeMillis, not now()).
     */
    public static TimeZoneInfo getTimeZoneInfo(TimeZone tz, boolean asNegMinutes) {
        long nowTime = System.currentTimeMillis();
        return getTimeZoneInfo(tz,
                new Date(nowTime - TIME_ZONE_LOOKBEHIND),
                new Date(nowTime + TIME_ZONE_LOOKAHEAD),
                asNegMinutes);
    }

    public static TimeZoneInfo getTimeZoneInfo(TimeZone tz, Date startDate, Date endDate, boolean asNegMinutes) {
        DateTimeZone dtz = DateTimeZone.forTimeZone(tz);
        // Offsets are stored in milliseconds when asNegMinutes is false and as negated minutes
        // when it is true; a raw offset of +7 hours (25,200,000 ms) becomes -420.
        TimeZoneInfo tzInfo = new TimeZoneInfo(tz.getID(), tz.getRawOffset() / (asNegMinutes ? -60000 : 1), dtz.isFixed());
        long time = startDate.getTime();
        long endTime = endDate.getTime();
        // Adds one entry per offset period from startDate on: the offset at time, then a jump to
        // dtz.nextTransition.
        while (time < endTime) {
            tzInfo.addTransition(time, dtz.getOffset(time) / (asNegMinutes ? -60000 : 1));
            long nextTime = dtz.nextTransition(time);
            // Joda returns the same instant when there is no later transition, as for fixed zones,
            // so this break ends the loop after a single entry.
            if (nextTime == time) {
                break;
            }
            time = nextTime;
        }
        return tzInfo;
    }

    /**
     * interval is in seconds; 90,061 with ":" gives "+1 01:01:01", and the day prefix appears only
     * when there is at least one whole day.
     */
    public static String formatIntervalAsDDHHMISS(Long interval, String separator) {
        int sec = interval.intValue() % 60;
        int min = interval.intValue() / 60 % 60;
        int hr = interval.intValue() / 3600 % 24;
        int days = interval.intValue() / (3600 * 24);
        String s = String.format("%02d%s%02d%s%02d", hr, separator, min, separator, sec);
        if (days > 0) {
            s = String.format("+%d %s", days, s);
        }
        return s;
    }

    /**
     * A null date1 is never after anything, and any non-null date1 is after a null date2; max
     * relies on this to skip nulls.
     */
    public static boolean after(Date date1, Date date2) {
        if (date1 == null) {
            return false;
        } else if (date2 == null) {
            return true;
        }
        return date1.after(date2);
    }

    /**
     * Inclusive at both ends; a null bound leaves that side open, and a null dateToCompare gives
     * false.
     */
    public static boolean between(Date dateToCompare, Date firstDate, Date secondDate) {
        return dateToCompare != null &&
                (firstDate == null || dateToCompare.equals(firstDate) || dateToCompare.after(firstDate)) &&
                (secondDate == null || secondDate.equals(dateToCompare) || secondDate.after(dateToCompare));
    }

    /**
     * Return the maximum date given a list of dates, ignoring nulls
     * @param dates
     * @return
     */
    public static Date max(Date... dates) {
        // Starts from null; after(date, null) is true for the first non-null date and after(null,
        // x) is false, so nulls are skipped and an empty or all-null input returns null.
        Date maxDate = null;
        for (Date date : dates) {
            if (after(date, maxDate)) {
                maxDate = date;
            }
        }
        return maxDate;
    }

    /**
     * Return the minimum date given a list of dates, ignoring nulls
     * @param dates
     * @return
     */
    public static Date min(Date... dates) {
        // Null entries are skipped; the result is null if every entry is null or none are given.
        Date minDate = null;
        for (Date date : dates) {
            if (date != null && (minDate == null || after(minDate, date))) {
                minDate = date;
            }
        }
        return minDate;
    }

    public static Date parseWithTimeZone(String dateStr, String pattern, DateTimeZone zone) {
        // Uses Joda pattern syntax and zone; a mismatch throws Joda's IllegalArgumentException
        // rather than ParseException.
        DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern).withZone(zone);
        return formatter.parseDateTime(dateStr).toDate();
    }

    public static Date getStartOfDay(Date date) {
        // Uses the JVM default zone and calendar, not the UTC calendar or now().
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date getStartOfMonth(Date date, TimeZone timeZone) {
        // A null zone falls back to the JVM default zone.
        Calendar cal = (timeZone != null) ? Calendar.getInstance(timeZone) : Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date getStartOfMonth(Date date) {
        return getStartOfMonth(date, null);
    }

    public static Date getStartOfDay(Date date, TimeZone timeZone) {
        // Midnight of date's day in the given zone, with the fields set directly.
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date startOfDay(Date date, TimeZone timeZone) {
        Calendar cal = Calendar.getInstance(timeZone);
        // Clearing keeps the date fields, so the calendar resolves to local midnight of date's day
        // in timeZone.
        cal.setTime(date);
        // HOUR and AM_PM must be cleared too, otherwise they still determine the hour
        cal.clear(Calendar.HOUR);
        cal.clear(Calendar.AM_PM);
        cal.clear(Calendar.HOUR_OF_DAY);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        return cal.getTime();
    }

    public static Date startOfHour(Date date) {
        // Clears the sub-hour fields on a UTC calendar, which gives the start of the hour in UTC.
        Calendar cal = getCalendar();
        cal.setTime(date);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        return cal.getTime();
    }

    public static String formatHourMinSec(Long seconds) {
        // seconds is a total; hours are not wrapped at 24, so 3,725 gives "01:02:05" and 90,000
        // gives "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    public static String formatDate(Date date, TimeZone tz, String format) {
        if (date == null) return null;
        // Strict formatter in the given zone with the caller's pattern.
        SimpleDateFormat formatter = getDateFormat(format, tz);
        return formatter.format(date);
    }

    public static Long convertMonthsToDays(Long months) {
        // Counts the days between the real current time and the same time months earlier in the
        // default zone, truncated; one month on the 15th of a month that follows a 31-day month
        // gives 31 when no daylight-saving change falls in between. Null or non-positive input is
        // returned unchanged.
        if (months != null && months > 0) {
            long now = System.currentTimeMillis();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(now);
            calendar.add(Calendar.MONTH, -months.intValue());
            long previous = calendar.getTimeInMillis();
            int numberOfDays = (int) ((now - previous) / 86400000L);
            return (long) numberOfDays;
        } else {
            return months;
        }
    }

    public static Long convertDaysToMonth(Long days){
        if (days != null && days > 0) {
            int months = 0;
            // Whole 30-day blocks, so 59 days gives 1; null or non-positive input is returned
            // unchanged.
            months = days.intValue() / 30;
                return (long) months;
            } else {
                return days;
            }
        }

    public static boolean afterNow(Date date) {
        // True only when date is strictly after now(); a null date gives false.
        return after(date, getNow());
    }

    public static Long daysBetween(Date start, Date end) {
        if (start != null && end != null) {
            // Elapsed milliseconds divided by 86,400,000 and truncated toward zero: 36 hours gives
            // 1, and an end before the start gives a negative count; a null argument gives 0.
            int numberOfDays = (int) ((end.getTime() - start.getTime()) / 86400000L);
            return (long) numberOfDays;
        } else {
            return new Long(0);
        }
    }

    public static int getDaysBetween(Date startDate, Date endDate) {
        // Joda counts whole days in the default zone, so a day shortened by daylight saving still
        // counts as one day, unlike daysBetween.
        Days d = Days.daysBetween(new DateTime(startDate), new DateTime(endDate));
        return d.getDays();
    }

    public static int getHoursBetween(Date startTime, Date endTime) {
        // Whole elapsed hours, truncated toward zero.
        Hours h = Hours.hoursBetween(new DateTime(startTime), new DateTime(endTime));
        return h.getHours();
    }

    public static Date plusDays(Date d, int days) {
        // Joda adds calendar days in the default zone, keeping the local clock time.
        DateTime date = new DateTime(d);
        date = date.plusDays(days);
        return date.toDate();
    }

    public static Date plusMonths(Date d, int months) {
        // Joda adds months in the default zone and clamps to the month's end, like Calendar.add.
        DateTime date = new DateTime(d);
        date = date.plusMonths(months);
        return date.toDate();
    }

    public static Long daysFromDate(Date date) {
        if (date == null) {
            return new Long(0);
        } else {
            // Uses the real clock, not now(); a future date gives a negative count, truncated
            // toward zero.
            long now = System.currentTimeMillis();
            int numberOfDays = (int) ((now - date.getTime()) / 86400000L);
            return (long) numberOfDays;
        }
    }

    public static String formatFullDateTimeWithTimeZone(Date d, TimeZone timeZone) {
        if (d == null)
            return null;

        // MMM dd, yyyy hh:mm am/pm (Timezone)

        DateFormat df = getDateFormat(FULL_DATE_TIME_FORMAT, timeZone);
        // Only the AM/PM marker is lowercased, giving text such as "MMM dd, yyyy 03:05 pm (UTC)".
        return df.format(d).replace("AM", "am").replace("PM", "pm");
    }

    /**
     * Convert the textual date-time in ISO format with Time Zone to type Date.
     *
     * @param dateStr the textual date-time in ISO format with Time Zone; never null
     * @return the corresponding object instance; never null
     * @throws java.text.ParseException if the input
     *                                  string does not represent a valid object instance
     */
    public static Date parseDateISOFormatTimeZone(String dateStr) throws ParseException {

        DateTimeFormatter jodaTimeFormatter = DateTimeFormat.forPattern(ISO_DATE_FORMAT_TIME_ZONE);
        // Exactly ten characters, the length of yyyy-MM-dd, selects the pattern without an offset,
        // which Joda reads in its default zone; any other length must carry a numeric offset after
        // the day. A null dateStr throws here, before the try.
        if (ISO_DATE_FORMAT.length() == dateStr.length()) {
            jodaTimeFormatter = DateTimeFormat.forPattern(ISO_DATE_FORMAT);
        }
        try {
            DateTime jodaDateTime = jodaTimeFormatter.parseDateTime(dateStr);
            return jodaDateTime.toDate();
        } catch (Exception e) {
            log.error("Could not parse Julian date: " + dateStr, e);
            throw new ParseException("Could not parse ISOFormat date with TimeZone " + dateStr + ": " + e.toString(), -1);
        }
    }

}
