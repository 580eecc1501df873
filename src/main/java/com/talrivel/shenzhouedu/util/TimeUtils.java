/*
 * Static helpers that format epoch milliseconds into date strings, read the current time, convert
 * clock strings and durations into seconds or mm:ss text, and parse formatted dates into
 * second-based timestamps. The shared SimpleDateFormat constants are reused by the formatting
 * methods, while date2TimeStamp builds its own format from the pattern passed in.
 */
package com.talrivel.shenzhouedu.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_FORMAT_DATE2 = new SimpleDateFormat("yyyy-M-d");

    /**
     * Throwing here blocks instances even through reflection; the class only holds static methods.
     */
    private TimeUtils() {
        throw new AssertionError();
    }

    public static String getTime(long date, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(date));
    }

    /**
     * Normalizes a date string through the yyyy-M-d format, so leading zeros in month and day are
     * dropped on output; text that fails to parse is returned unchanged.
     */
    public static String getDataCheckInTime(String data) {
        DateFormat format = DATE_FORMAT_DATE2;
        Date d = null;
        try {
            d = format.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return data;
        }
        return format.format(d);
    }

    /**
     * 获取时间日期
     *
     * @param date 毫秒
     * @return String 时间日期
     */
    public static String getTime(long date) {
        return getTime(date, DEFAULT_DATE_FORMAT);
    }

    /**
     * 获取当前时间
     *
     * @return long 毫秒
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间
     *
     * @return String 毫秒
     */
    public static String getCurrentTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 获取当前时间
     *
     * @return String 时间字符串
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * 获取当前时间
     *
     * @param dateFormat 格式
     * @return String 时间字符串
     */
    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * 把时间转换为秒
     *
     * @param time 时间字符串 00:21:12
     * @return long 秒
     */
    public static long formatTurnSecond(String time) {
        // Expects two colons; with fewer, indexOf returns -1 and substring or parseInt throws.
        // Example: 00:21:12 gives 0*3600 + 21*60 + 12 = 1272.
        int firstIndex = time.indexOf(":");
        int secondIndex = time.indexOf(":", firstIndex + 1);
        int hour = Integer.parseInt(time.substring(0, firstIndex));
        int minute = Integer.parseInt(time.substring(firstIndex + 1, secondIndex));
        int second = Integer.parseInt(time.substring(secondIndex + 1));
        return hour * 60 * 60 + minute * 60 + second;
    }

    /**
     * 毫秒转化时分秒
     *
     * @param ms 毫秒
     * @return String
     */
    public static String formateDuration(long ms) {

        // Splits milliseconds into whole hours, minutes and seconds, dropping leftover
        // milliseconds. Example: 3725000 gives 1, 2 and 5 and prints 01:02:05, while 65000 has no
        // hour and prints 01:05.
        long hour = ms / (60 * 60 * 1000);
        long minute = (ms - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (ms - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

        String strTime;

        if (hour == 0) {
            strTime = String.format("%02d:%02d", minute, second);
        } else {
            strTime = String.format("%02d:%02d:%02d", hour, minute, second);
        }

        return strTime;
    }

    /**
     * 输入格式sdf为时间转时间戳
     *
     * @param date 要转换的时间
     * @param sdf 时间格式字符串
     * @return String 时间戳
     */
    public static String date2TimeStamp(String date, String sdf) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(sdf);
            // Dividing by 1000 makes the stamp seconds; any parse or pattern failure falls through
            // to an empty string.
            return String.valueOf(dateFormat.parse(date).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * ms转秒
     *
     * @param ms 毫秒
     * @return :秒
     */
    public static int formateMills(long ms) {

        long hour = ms / (60 * 60 * 1000);
        long minute = (ms - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (ms - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

        // The sum equals ms / 1000 truncated, e.g. 3725999 gives 3725. Going through String and
        // parseInt throws once the total exceeds the int range.
        int total = Integer.parseInt(String.valueOf(second + minute * 60 + hour * 60 * 60));

        return total;
    }

    /**
     * 获取当前年份
     *
     * @return String 年份字符串
     */
    public static String getSysYear() {
        Calendar calendar = Calendar.getInstance();
        String time = String.valueOf(calendar.get(Calendar.YEAR));
        return time;
    }
}
