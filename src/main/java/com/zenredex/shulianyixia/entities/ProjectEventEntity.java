/*
 * Holds one project event read from JSON, together with its users, dynamics and procedure steps,
 * and lets the whole tree pass through a Parcel. For each class, writeToParcel and the Parcel
 * constructor handle the same fields in the same order. Any change to one must be mirrored in the
 * other, or every later field is read from the wrong place. The nested lists are written as typed
 * lists, so each element class supplies its own writeToParcel and CREATOR.
 */
package com.zenredex.shulianyixia.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One event (task) of a project, from describeEventAndDynamicPageByProjectId and
 * describeEventPageByProjectId: {id, projectId, title, state, startTimeStamp, endTimeStamp,
 * projectAddress, createBy, eventUserRResponseList[], eventDynamicDetailResponseList[],
 * templateProcedureList[]}. state: 0 to do, 1 done, 2 delayed. shrink is local list state (whether
 * the row is folded). NodeEntity carries a list of these through a Parcel.
 */
public class ProjectEventEntity implements Parcelable {
    private long id;
    private long projectId;
    private String title;
    private int state;
    private long startTimeStamp;
    private long endTimeStamp;
    private String projectAddress;
    private long createBy;
    /**
     * shrink has no JSON key, so Gson leaves it false and it changes only through setShrink. It is
     * parcelled, though, so a folded row stays folded after the trip.
     */
    private boolean shrink;
    private List<EventUserRResponseListBean> eventUserRResponseList;
    /**
     * EventDynamicEntity must be Parcelable and have a CREATOR, because the Parcel constructor
     * rebuilds this list through it.
     */
    private List<EventDynamicEntity> eventDynamicDetailResponseList;
    private List<TemplateProcedureListBean> templateProcedureList;

    /**
     * Gson can build through this no-argument constructor; every field stays at its default (0,
     * null or false) until it is filled.
     */
    public ProjectEventEntity() {
    }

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

    public String getProjectAddress() {
        return projectAddress;
    }

    public long getCreateBy() {
        return createBy;
    }

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    public List<EventUserRResponseListBean> getEventUserRResponseList() {
        return eventUserRResponseList;
    }

    public List<EventDynamicEntity> getEventDynamicDetailResponseList() {
        return eventDynamicDetailResponseList;
    }

    public List<TemplateProcedureListBean> getTemplateProcedureList() {
        return templateProcedureList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the read order of the Parcel constructor; swapping two
        // writes of the same type would silently swap the two values.
        dest.writeLong(this.id);
        dest.writeLong(this.projectId);
        dest.writeString(this.title);
        dest.writeInt(this.state);
        dest.writeLong(this.startTimeStamp);
        dest.writeLong(this.endTimeStamp);
        dest.writeString(this.projectAddress);
        dest.writeLong(this.createBy);
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.shrink ? (byte) 1 : (byte) 0);
        // A null list is written as a -1 count and comes back null.
        dest.writeTypedList(this.eventUserRResponseList);
        // Elements are written without their class names, so the reader must use the matching
        // element CREATOR at the same position.
        dest.writeTypedList(this.eventDynamicDetailResponseList);
        dest.writeTypedList(this.templateProcedureList);
    }

    protected ProjectEventEntity(Parcel in) {
        this.id = in.readLong();
        this.projectId = in.readLong();
        this.title = in.readString();
        this.state = in.readInt();
        this.startTimeStamp = in.readLong();
        this.endTimeStamp = in.readLong();
        this.projectAddress = in.readString();
        this.createBy = in.readLong();
        // Any nonzero byte reads back as true.
        this.shrink = in.readByte() != 0;
        // Each list comes back as a new ArrayList built through the element CREATOR; an empty list
        // stays empty and a -1 count gives null.
        this.eventUserRResponseList = in.createTypedArrayList(EventUserRResponseListBean.CREATOR);
        this.eventDynamicDetailResponseList = in.createTypedArrayList(EventDynamicEntity.CREATOR);
        this.templateProcedureList = in.createTypedArrayList(TemplateProcedureListBean.CREATOR);
    }

    public static final Creator<ProjectEventEntity> CREATOR = new Creator<ProjectEventEntity>() {
        @Override
        public ProjectEventEntity createFromParcel(Parcel source) {
            return new ProjectEventEntity(source);
        }

        @Override
        public ProjectEventEntity[] newArray(int size) {
            return new ProjectEventEntity[size];
        }
    };

    /**
     * One user of the event; executorFlag marks the executor.
     */
    public static class EventUserRResponseListBean implements Parcelable {
        /**
         * userId is boxed, so a value missing from the JSON stays null instead of 0.
         */
        private Long userId;
        private String userName;
        private String userNickName;
        private String userTag;
        private String userAvatar;
        private boolean executorFlag;

        public EventUserRResponseListBean() {
        }

        public Long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserTag() {
            return userTag;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public boolean isExecutorFlag() {
            return executorFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue records the value's type with it, so readValue can return the Long or the
            // null.
            dest.writeValue(this.userId);
            dest.writeString(this.userName);
            dest.writeString(this.userNickName);
            dest.writeString(this.userTag);
            dest.writeString(this.userAvatar);
            dest.writeByte(this.executorFlag ? (byte) 1 : (byte) 0);
        }

        protected EventUserRResponseListBean(Parcel in) {
            // readValue returns Object; the cast to Long holds because the matching write put a
            // Long or null in this position.
            this.userId = (Long) in.readValue(Long.class.getClassLoader());
            this.userName = in.readString();
            this.userNickName = in.readString();
            this.userTag = in.readString();
            this.userAvatar = in.readString();
            this.executorFlag = in.readByte() != 0;
        }

        public static final Creator<EventUserRResponseListBean> CREATOR = new Creator<EventUserRResponseListBean>() {
            @Override
            public EventUserRResponseListBean createFromParcel(Parcel source) {
                return new EventUserRResponseListBean(source);
            }

            @Override
            public EventUserRResponseListBean[] newArray(int size) {
                return new EventUserRResponseListBean[size];
            }
        };
    }

    /**
     * One step of the procedure path that leads to the event, shown by name.
     */
    public static class TemplateProcedureListBean implements Parcelable {
        /**
         * id travels through the Parcel, although this class has no getter for it.
         */
        private long id;
        private String name;

        public TemplateProcedureListBean() {
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id is written first and name second, the order in which the Parcel constructor reads
            // them.
            dest.writeLong(this.id);
            dest.writeString(this.name);
        }

        protected TemplateProcedureListBean(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
        }

        public static final Creator<TemplateProcedureListBean> CREATOR = new Creator<TemplateProcedureListBean>() {
            @Override
            public TemplateProcedureListBean createFromParcel(Parcel source) {
                return new TemplateProcedureListBean(source);
            }

            @Override
            public TemplateProcedureListBean[] newArray(int size) {
                return new TemplateProcedureListBean[size];
            }
        };
    }
}
