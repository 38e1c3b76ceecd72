package com.zenredex.shulianyixia.entities;

/**
 * One marked day of the calendar, from describeScheduleMarkByUserId. dateId is the day as the
 * number yyyyMMdd, e.g. 20190315.
 */
public class CalendarMarkEntity {
    private long dateId;

    public long getDateId() {
        return dateId;
    }
}
