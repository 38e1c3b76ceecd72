/*
 * Converts millisecond timestamps to and from formatted strings and computes day boundaries in the
 * device's default time zone and locale. Every method builds its own SimpleDateFormat or Calendar,
 * so no formatter or calendar is shared between calls. getDateDetail compares the target's
 * midnight with today's midnight to choose a relative day name. toStartOfDay is the helper that
 * zeroes the time fields for getTimesmorning() and getDateDetail. getTimeStamp delegates to
 * getStringToDate, and getTimesnight builds on getTimesmorning(year, month, day).
 */
package com.zenredex.shulianyixia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，时间戳均为毫秒
 */
public class DateUtil {
    /**
     * getDateDetail 的类型：只要日期，用于按天分组和标题
     */
    public static final String TYPE_JUDGE = "judge";

    private DateUtil() {
    }

    /**
     * 时间戳按格式转成字符串，如 (t, "yyyy-MM-dd HH:mm:ss")
     */
    public static String getFormatDateString(long timeStamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeStamp));
    }

    /**
     * 字符串按格式转成时间戳，解析失败返回 0
     */
    public static long getStringToDate(String dateString, String pattern) {
        if (dateString == null) {
            return 0;
        }
        try {
            // DateFormat.parse(String) reads from the start and ignores trailing text, so a string
            // that only begins with a match still parses; a null or malformed pattern throws here
            // instead of returning 0.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateString).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 字符串按格式转成时间戳，解析失败返回 0
     */
    public static long getTimeStamp(String dateString, String pattern) {
        return getStringToDate(dateString, pattern);
    }

    /**
     * 今天 0 点，格式 "yyyy-MM-dd HH:mm"
     */
    public static String getTimesmorning() {
        Calendar calendar = Calendar.getInstance();
        toStartOfDay(calendar);
        return getFormatDateString(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm");
    }

    /**
     * 某天 0 点的时间戳
     *
     * @param year  如 "2020"
     * @param month 从 1 开始，如 "03"
     * @param day   如 "09"
     */
    public static Long getTimesmorning(String year, String month, String day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including the time of day, so the set below yields exactly
        // midnight; without it the current hour, minute and millisecond would remain.
        calendar.clear();
        // The month is turned into Calendar's zero-based month, so "03" becomes 2 (March);
        // non-numeric input throws NumberFormatException, and the lenient default rolls
        // out-of-range days forward, e.g. January 32 becomes February 1.
        calendar.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, Integer.parseInt(day.trim()));
        return calendar.getTimeInMillis();
    }

    /**
     * 某天 24 点（即次日 0 点）的时间戳，参数同 getTimesmorning
     */
    public static Long getTimesnight(String year, String month, String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimesmorning(year, month, day));
        // Adding one calendar day rather than 24 hours keeps the result at the next midnight even
        // on a day with a daylight-saving shift.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 距今 past 天前的此刻（负数为之后），格式 "yyyy-MM-dd HH:mm:ss"，如 getPastDate(-7) 为 7 天后
     */
    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // Negated so that a positive past moves backwards, e.g. past 3 on the 10th gives the 7th
        // at the same clock time.
        calendar.add(Calendar.DAY_OF_YEAR, -past);
        return getFormatDateString(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 日期转成 "yyyy-MM-dd"
     */
    public static String dateToYMD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * 友好的时间显示；时间戳为空或不大于 0 时返回 ""。
     * <p>
     * type 为 null：今天/昨天/明天 + " HH:mm"，今年 "MM-dd HH:mm"，其他 "yyyy-MM-dd HH:mm"；
     * type 为 "judge"：只要日期，今天/昨天/明天，今年 "MM月dd日"，其他 "yyyy年MM月dd日"，同一天的结果相同。
     */
    public static String getDateDetail(Long timeStamp, String type) {
        if (timeStamp == null || timeStamp <= 0) {
            return "";
        }
        boolean onlyDay = TYPE_JUDGE.equals(type);
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timeStamp);
        Calendar today = Calendar.getInstance();
        toStartOfDay(today);
        Calendar day = (Calendar) target.clone();
        toStartOfDay(day);
        // Dividing the midnight difference by one day and rounding absorbs 23- or 25-hour days
        // around daylight-saving changes; e.g. yesterday 22:00 against today 08:00 both become
        // midnights one day apart, giving -1.
        long dayDiff = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
        String dayName = null;
        if (dayDiff == 0) {
            dayName = "今天";
        } else if (dayDiff == -1) {
            dayName = "昨天";
        } else if (dayDiff == 1) {
            dayName = "明天";
        }
        if (dayName != null) {
            return onlyDay ? dayName : dayName + " " + getFormatDateString(timeStamp, "HH:mm");
        }
        // The year is compared with today, so a date late last year that is not yesterday gets the
        // year prefix.
        boolean sameYear = target.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        if (onlyDay) {
            return getFormatDateString(timeStamp, sameYear ? "MM月dd日" : "yyyy年MM月dd日");
        }
        return getFormatDateString(timeStamp, sameYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /**
     * Changes the given calendar in place, keeping its date and zeroing hour, minute, second and
     * millisecond.
     */
    private static void toStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
