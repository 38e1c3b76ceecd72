package com.zenredex.shulianyixia.entities;

import java.util.List;

/**
 * One event of the user's schedule, from describeScheduleEventPage ({id, projectId, title, state,
 * startTimeStamp, endTimeStamp, projectRegion, projectAddress, eventUserRResponseList[]}). state:
 * 0 to do, 1 done, 2 delayed. The users of the list have the same shape as those of
 * MineEventEntity, so that bean is reused.
 */
public class ScheduleMineEventEntity {
    private long id;
    private long projectId;
    private String title;
    private int state;
    private long startTimeStamp;
    private long endTimeStamp;
    private String projectRegion;
    private String projectAddress;
    private List<MineEventEntity.EventUserRResponseListBean> eventUserRResponseList;

    public long getId() {
        return id;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public String getProjectRegion() {
        return projectRegion;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public List<MineEventEntity.EventUserRResponseListBean> getEventUserRResponseList() {
        return eventUserRResponseList;
    }
}
