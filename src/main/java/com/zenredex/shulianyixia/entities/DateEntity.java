package com.zenredex.shulianyixia.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One time slot of a timetable, as sent by describeExecutorSchedule ({startTimeStamp,
 * endTimeStamp}, both in ms). Busy slots come from the server; free slots are built locally with
 * free set to true. The row type follows free: 2 for a free slot, 1 for a busy one.
 */
public class DateEntity implements MultiItemEntity {
    public static final int BUSY_TYPE = 1;
    public static final int FREE_TYPE = 2;

    private long startTimeStamp;
    private long endTimeStamp;
    private boolean free;

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    @Override
    public int getItemType() {
        return free ? FREE_TYPE : BUSY_TYPE;
    }
}
