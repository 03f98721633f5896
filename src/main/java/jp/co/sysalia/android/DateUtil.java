package jp.co.sysalia.android;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    /**
     * get formatted date now.
     *
     * @return {String}
     */
    public static String getDate() {
        return getDate("yyyy/MM/dd HH:mm:ss");
    }

    /**
     * get formatted date now.
     *
     * @param format format
     * @return {String}
     */
    public static String getDate(String format) {
        // Unix time here is whole seconds, so the milliseconds are dropped before formatting; a
        // formatted "now" never shows sub-second precision.
        return getDate(format, System.currentTimeMillis() / 1000L);
    }

    /**
     * get formatted date.
     *
     * @param unixtime unixtime
     * @return {String}
     */
    public static String getDate(long unixtime) {
        return getDate("yyyy/MM/dd HH:mm:ss", unixtime);
    }

    /**
     * get formatted date.
     *
     * @param format   format
     * @param unixtime unixtime
     * @return {String}
     */
    public static String getDate(String format, long unixtime) {
        // Seconds are scaled back to milliseconds for Date, e.g. 1700000000 becomes 1700000000000.
        // A value above about 9.2e15 seconds overflows the long multiply.
        Date date = new Date(unixtime * 1000L);
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone, so output follows the device settings.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * get year.
     *
     * @return {int}
     */
    public static int getYear() {
        return getYear(unixtime());
    }

    /**
     * get month.
     *
     * @return {int}
     */
    public static int getMonth() {
        return getMonth(unixtime());
    }

    /**
     * get day.
     *
     * @return {int}
     */
    public static int getDay() {
        return getDay(unixtime());
    }

    /**
     * get hour.
     *
     * @return {int}
     */
    public static int getHour() {
        return getHour(unixtime());
    }

    /**
     * get minute.
     *
     * @return {int}
     */
    public static int getMinute() {
        return getMinute(unixtime());
    }

    /**
     * get second.
     *
     * @return {int}
     */
    public static int getSecond() {
        return getSecond(unixtime());
    }

    /**
     * get year.
     *
     * @param unixtime unixtime
     * @return {int}
     */
    public static int getYear(long unixtime) {
        // Each field is taken by formatting one pattern and parsing the digits, e.g. "MM" gives
        // "03" and parses to 3. Month is 1-based, unlike Calendar.MONTH.
        return Integer.parseInt(getDate("yyyy", unixtime));
    }

    /**
     * get month.
     *
     * @param unixtime unixtime
     * @return {int}
     */
    public static int getMonth(long unixtime) {
        return Integer.parseInt(getDate("MM", unixtime));
    }

    /**
     * get day.
     *
     * @param unixtime unixtime
     * @return {int}
     */
    public static int getDay(long unixtime) {
        return Integer.parseInt(getDate("dd", unixtime));
    }

    /**
     * get hour.
     *
     * @param unixtime unixtime
     * @return {int}
     */
    public static int getHour(long unixtime) {
        // "HH" is the 24-hour clock, 0 to 23.
        return Integer.parseInt(getDate("HH", unixtime));
    }

    /**
     * get minute.
     *
     * @param unixtime unixtime
     * @return {int}
     */
    public static int getMinute(long unixtime) {
        return Integer.parseInt(getDate("mm", unixtime));
    }

    /**
     * get second.
     *
     * @param unixtime unixtime
     * @return {int}
     */
    public static int getSecond(long unixtime) {
        return Integer.parseInt(getDate("ss", unixtime));
    }

    public static String getDateMillis(long millis) {
        // Milliseconds are truncated to whole seconds, so 1999 ms formats the same as 1000 ms.
        return getDate(millis / 1000L);
    }

    public static String getDateMillis(long millis, String format) {
        return getDate(format, millis / 1000L);
    }

    public static String getDate(Date date, String format) {
        return getDateMillis(date.getTime(), format);
    }

    public static String getDate(Date date) {
        return getDateMillis(date.getTime());
    }

    public static boolean isTimeout(long timeout) {
        // The timeout is an absolute unix time in seconds, not a duration. It counts as timed out
        // only once now is strictly past it.
        return timeout < unixtime();
    }

    public static boolean isTimeoutMillis(long timeoutMillis) {
        return timeoutMillis < unixtimeMillis();
    }

    public static long unixtime() {
        return System.currentTimeMillis() / 1000L;
    }

    public static long unixtimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * convert date to long data.
     *
     * @param dateTime date time string
     * @return {long}
     */
    public static long strtotime(String dateTime) {
        // Formats are tried in this order, and the first that yields a positive time wins.
        String[] formats = {
                "yyyy/MM/dd HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss",
                "yyyyMMddHHmmss",
        };
        for (String format : formats) {
            long time = strtotime(dateTime, format);
            // A parse that lands exactly on the epoch or before it returns 0 or less. It is
            // treated as a failure and the next format is tried.
            if (0 < time) {
                return time;
            }
        }
        Logger.error(String.format("[%s::%s] parse date time failed.", "Util", "strtotime"));
        return -1;
    }

    /**
     * convert date to long data.
     *
     * @param dateTime date time string
     * @param format   date time format
     * @return {long}
     */
    public static long strtotime(String dateTime, String format) {
        // The pattern is lenient, so out-of-range fields roll over instead of failing. Parsing
        // also stops after a matching prefix, so trailing text is ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        dateFormat.applyPattern(format);
        try {
            Date date = dateFormat.parse(dateTime);
            return date.getTime() / 1000L;
        } catch (Exception ex) {
            // Parse errors and a null input both end up here and give -1.
            return -1;
        }
    }

    /**
     * make filename by time.
     *
     * @param ext filename extension
     * @return {String}
     */
    public static String getFilename(String ext) {
        return String.format("%s.%s", getDate("yyyyMMddHHmmss"), ext);
    }

    /**
     * get the raw offset of the default time zone in seconds.
     *
     * @return {String}
     */
    public static String getTimeZoneRawOffset() {
        // getRawOffset is in milliseconds and excludes daylight saving; e.g. UTC+9 gives 32400000
        // / 1000 = "32400".
        return String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
    }
}
