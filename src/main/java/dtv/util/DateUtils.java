package dtv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;
import java.util.Calendar;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Date helpers. Days are those of the default time zone.
 */
public final class DateUtils {

    private static final Logger logger_ = LogManager.getLogger(DateUtils.class);

    /** The milliseconds of one day. */
    public static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    /** The format of {@link #parseDate(String)}. */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * @return the current date and time
     */
    public static Date getNewDate() {
        return new Date();
    }

    /**
     * Adds the time of day of one date to another date.
     *
     * @param argDate the base date
     * @param argTimeOfDay a date whose hours, minutes, seconds and milliseconds are added
     * @return the sum
     */
    public static Date add(Date argDate, Date argTimeOfDay) {
        Calendar time = toCalendar(argTimeOfDay);
        Calendar result = toCalendar(argDate);
        // Adding the fields one by one lets Calendar carry overflow into the date. A base of 10:00
        // plus a time of 15:00 gives 01:00 on the next day.
        for (int field : new int[] {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) {
            result.add(field, time.get(field));
        }
        return result.getTime();
    }

    /**
     * Returns the time of day of a date, on the first day of 1970.
     *
     * @param argDate the date
     * @return the time of day alone
     */
    public static Date clearDate(Date argDate) {
        Calendar cal = toCalendar(argDate);
        // Only the year, month and day are reset. The time of day stays, read in the default time
        // zone.
        cal.set(1970, Calendar.JANUARY, 1);
        return cal.getTime();
    }

    /**
     * Returns the start of the day of a date.
     *
     * @param argDate the date
     * @return midnight of that day
     */
    public static Date clearTime(Date argDate) {
        Calendar cal = toCalendar(argDate);
        // HOUR_OF_DAY is used rather than HOUR, so an afternoon time also goes to midnight instead
        // of to noon.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Converts a date to a local date and time.
     *
     * @param argDate the date, may be null
     * @return the local date and time, null for null
     */
    public static LocalDateTime convertToLocalDateTime(Date argDate) {
        return (argDate == null) ? null
                : LocalDateTime.ofInstant(Instant.ofEpochMilli(argDate.getTime()), ZoneId.systemDefault());
    }

    /**
     * Returns the time of day of a date as the number HHmmssSSS.
     *
     * @param argDate the date
     * @return the time of day, such as <code>235959999</code> for the last millisecond of a day
     */
    public static int date2TimeInt(Date argDate) {
        Calendar cal = toCalendar(argDate);
        // For example, 13:45:07.123 gives 130000000 + 4500000 + 7000 + 123 = 134507123. The
        // largest value, 235959999, fits in an int.
        return cal.get(Calendar.HOUR_OF_DAY) * 10000000 + cal.get(Calendar.MINUTE) * 100000
                + cal.get(Calendar.SECOND) * 1000 + cal.get(Calendar.MILLISECOND);
    }

    /**
     * Adds units to a date.
     *
     * @param argField the unit
     * @param argAmount how many units, negative to go back
     * @param argDate the date
     * @return the new date
     */
    public static Date dateAdd(CalendarField argField, int argAmount, Date argDate) {
        Calendar cal = toCalendar(argDate);
        cal.add(argField.getCalendarField(), argAmount);
        return cal.getTime();
    }

    /**
     * Counts the units from a date to now.
     *
     * @param argField the unit
     * @param argDate the date
     * @return the number of whole units, positive for a date in the past
     */
    public static long dateDiff(CalendarField argField, Date argDate) {
        // A null date fails here. Only calendar days are compared, so yesterday at 23:59 counts as
        // one day back.
        LocalDate date = convertToLocalDateTime(argDate).toLocalDate();
        return argField.getUnit().between(date, LocalDate.now());
    }

    /**
     * @return the last millisecond of a day, as a time of day (see {@link #add(Date, Date)})
     */
    public static Date getEndOfDay() {
        // The epoch instant falls on 31 December 1969 or 1 January 1970, depending on the default
        // zone. The result is the end of that local day.
        return getEndOfDay(new Date(0));
    }

    /**
     * Returns the end of the day of a date.
     *
     * @param argDate the date
     * @return the last millisecond of that day
     */
    public static Date getEndOfDay(Date argDate) {
        // The next midnight minus one millisecond also holds on days that are not 24 hours long.
        return new Date(dateAdd(CalendarField.DAY, 1, clearTime(argDate)).getTime() - 1);
    }

    /**
     * @return a date before any business date: the first day of 1900
     */
    public static Date getFarPastDate() {
        return parseDate("1900-01-01");
    }

    /**
     * @return a date after any business date: the last day of 2999
     */
    public static Date getFarFutureDate() {
        return parseDate("2999-12-31");
    }

    /**
     * Returns the start of the day of a date.
     *
     * @param argDate the date
     * @return midnight of that day
     */
    public static Date getStartOfDay(Date argDate) {
        return clearTime(argDate);
    }

    /**
     * Tells whether two dates fall on the same day.
     *
     * @param argDate1 a date
     * @param argDate2 another date
     * @return <code>true</code> if both are on the same day
     */
    public static boolean isSameDay(Date argDate1, Date argDate2) {
        return clearTime(argDate1).equals(clearTime(argDate2));
    }

    /**
     * Parses a date written <code>yyyy-MM-dd</code>.
     *
     * @param argDate the text
     * @return the date at midnight, null if the text is not such a date
     */
    public static Date parseDate(String argDate) {
        // A new format is made on each call because SimpleDateFormat cannot be shared between
        // threads. Non-lenient parsing rejects "2024-02-30" instead of rolling it into March.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        format.setLenient(false);
        try {
            // A null text fails here rather than returning null. Text after a valid date is not
            // checked.
            return format.parse(argDate.trim());
        }
        catch (ParseException ex) {
            logger_.warn("Not a date (" + DATE_FORMAT + "): " + argDate);
            return null;
        }
    }

    /**
     * Parses an ISO-8601 date and time, such as <code>2024-05-01T13:45:00.123+02:00</code>; without a zone it is a
     * time of the default time zone.
     *
     * @param argDateTime the text
     * @return the date, null if the text is not such a date and time
     */
    public static Date parseIso(String argDateTime) {
        try {
            // A zoned result is tried first, so an offset or zone in the text is kept. Text
            // without a time, such as "2024-05-01", does not parse and returns null.
            TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parseBest(argDateTime.trim(),
                    ZonedDateTime::from, LocalDateTime::from);
            ZonedDateTime dateTime = (parsed instanceof ZonedDateTime) ? (ZonedDateTime) parsed
                    : ((LocalDateTime) parsed).atZone(ZoneId.systemDefault());
            return Date.from(dateTime.toInstant());
        }
        catch (DateTimeParseException ex) {
            logger_.warn("Not an ISO date and time: " + argDateTime);
            return null;
        }
    }

    private static Calendar toCalendar(Date argDate) {
        // Calendar.getInstance uses the default time zone, which is why every day here is a day of
        // that zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(argDate.getTime());
        return cal;
    }

    private DateUtils() {
    }
}
