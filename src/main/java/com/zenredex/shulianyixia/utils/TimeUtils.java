/*
 * Formats time ranges and overdue durations from millisecond timestamps in the default time zone.
 * getDifferentTimeFormat picks the shortest pattern that still tells the two ends apart.
 * getDalayTimeFormat splits the time elapsed since a deadline into whole days, hours and minutes.
 */
package com.zenredex.shulianyixia.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 事件时间段与延期时长的显示
 */
public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getNowString() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间段：同一天 "MM月dd日 HH:mm-HH:mm"，同年 "MM月dd日 HH:mm-MM月dd日 HH:mm"，跨年带年份
     */
    public static String getDifferentTimeFormat(long startTime, long endTime) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTime);
        boolean sameYear = start.get(Calendar.YEAR) == end.get(Calendar.YEAR);
        // Day-of-year is compared only when the years match, since the same day number in
        // different years is a different date.
        boolean sameDay = sameYear && start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR);
        if (sameDay) {
            // Same-day ranges drop the date from the end, e.g. 09:00 to 11:30 on March 5 gives
            // "03月05日 09:00-11:30".
            return format(startTime, "MM月dd日 HH:mm") + "-" + format(endTime, "HH:mm");
        }
        if (sameYear) {
            return format(startTime, "MM月dd日 HH:mm") + "-" + format(endTime, "MM月dd日 HH:mm");
        }
        return format(startTime, "yyyy年MM月dd日 HH:mm") + "-" + format(endTime, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * 截止时间到现在的延期时长，如 "已延期2天3小时"、"已延期5小时"、"已延期12分钟"；未到截止时间返回 ""
     */
    public static String getDalayTimeFormat(long endTime) {
        long delay = System.currentTimeMillis() - endTime;
        if (delay <= 0) {
            return "";
        }
        long days = delay / DAY;
        // Remainders split the delay into units, e.g. 2 days 3 hours 40 minutes gives 2, 3 and 40,
        // shown as "已延期2天3小时" because minutes are dropped once days are present.
        long hours = delay % DAY / HOUR;
        long minutes = delay % HOUR / MINUTE;
        StringBuilder builder = new StringBuilder("已延期");
        if (days > 0) {
            builder.append(days).append("天");
            if (hours > 0) {
                builder.append(hours).append("小时");
            }
        } else if (hours > 0) {
            builder.append(hours).append("小时");
        } else {
            // A delay under one minute is shown as 1, so the text never reads zero minutes.
            builder.append(Math.max(minutes, 1)).append("分钟");
        }
        return builder.toString();
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
