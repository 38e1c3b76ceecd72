/*
 * Holds one event record, its related users, notes and procedure entries as plain fields, with
 * getters and setters and Android Parcelable support, so the whole tree can be passed between
 * Android components. The outer entity writes its fields in a fixed order in writeToParcel and
 * reads them back in the same order in its Parcel constructor. Its three lists are written as
 * typed lists and rebuilt through each nested class's CREATOR. Each nested class follows the same
 * write-then-read pairing on its own fields, so changing any class means changing its writer and
 * reader together.
 */
package com.zenredex.shulianyixia.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Time values come in pairs, a String form such as createTime and a long form such as
 * createTimeStamp. The class never derives one from the other, so code that changes a time must
 * set both members of the pair itself. Nothing here validates ids, state or ranges; every setter
 * stores its argument as given.
 */
public class MineEventEntity implements Parcelable{
    private String createByNickName;
    private long dateId;
    private String createTime;
    private long id;
    private long projectId;
    private String updateTime;
    private long createTimeStamp;
    private long templateProcedureId;
    private String title;
    private long updateTimeStamp;
    /**
     * Kept as a raw int and parcelled with writeInt/readInt; this class gives no meaning to any
     * value and does not check ranges.
     */
    private int state;
    private String startTime;
    private String endTime;
    private long startTimeStamp;
    private long endTimeStamp;
    private long formId;
    /**
     * Parcelled as a single byte (1 for true, 0 for false) because the Parcel calls here write no
     * boolean directly.
     */
    private boolean allDayFlag;
    private long createBy;
    private long updateBy;
    private long executorUserId;
    private String projectName;
    private String executorUserName;
    private String projectAddress;//项目地址
    private String executorUserNickName;
    private String executorUserTag;
    private String createByName;
    /**
     * Held as an unparsed String; nothing in this class reads or checks its JSON content.
     */
    private String formContentJson;
    /**
     * Any of these three lists may be null: a new entity leaves them null, and a parcel read
     * returns null for a list that was null when written.
     */
    private List<EventUserRResponseListBean> eventUserRResponseList;
    private List<EventNoteResponseListBean> eventNoteResponseList;
    private List<TemplateProcedureListBean> templateProcedureList;

    public long getDateId() {
        return dateId;
    }

    public void setDateId(long dateId) {
        this.dateId = dateId;
    }

    public String getCreateByNickName() {
        return createByNickName;
    }

    public void setCreateByNickName(String createByNickName) {
        this.createByNickName = createByNickName;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getExecutorUserNickName() {
        return executorUserNickName;
    }

    public void setExecutorUserNickName(String executorUserNickName) {
        this.executorUserNickName = executorUserNickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public long getTemplateProcedureId() {
        return templateProcedureId;
    }

    public void setTemplateProcedureId(long templateProcedureId) {
        this.templateProcedureId = templateProcedureId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public void setUpdateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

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

    public long getFormId() {
        return formId;
    }

    public void setFormId(long formId) {
        this.formId = formId;
    }

    public boolean isAllDayFlag() {
        return allDayFlag;
    }

    public void setAllDayFlag(boolean allDayFlag) {
        this.allDayFlag = allDayFlag;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    public long getExecutorUserId() {
        return executorUserId;
    }

    public void setExecutorUserId(long executorUserId) {
        this.executorUserId = executorUserId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getExecutorUserName() {
        return executorUserName;
    }

    public void setExecutorUserName(String executorUserName) {
        this.executorUserName = executorUserName;
    }

    public String getExecutorUserTag() {
        return executorUserTag;
    }

    public void setExecutorUserTag(String executorUserTag) {
        this.executorUserTag = executorUserTag;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getFormContentJson() {
        return formContentJson;
    }

    public void setFormContentJson(String formContentJson) {
        this.formContentJson = formContentJson;
    }

    /**
     * When the field is null this returns a fresh empty ArrayList that is not stored. Adding items
     * to that returned list therefore does not change the entity; attach a list through the setter
     * instead. A stored list is returned as the same object, so changes to it do show in the
     * entity.
     */
    public List<EventUserRResponseListBean> getEventUserRResponseList() {
        return eventUserRResponseList == null ? new ArrayList<EventUserRResponseListBean>() : eventUserRResponseList;
    }

    public void setEventUserRResponseList(List<EventUserRResponseListBean> eventUserRResponseList) {
        this.eventUserRResponseList = eventUserRResponseList;
    }

    /**
     * Unlike getEventUserRResponseList, this returns the stored field as is, so callers get null
     * when no list was set or parcelled.
     */
    public List<EventNoteResponseListBean> getEventNoteResponseList() {
        return eventNoteResponseList;
    }

    public void setEventNoteResponseList(List<EventNoteResponseListBean> eventNoteResponseList) {
        this.eventNoteResponseList = eventNoteResponseList;
    }

    /**
     * Returns the stored field unchanged, null included, so callers must null-check before
     * iterating.
     */
    public List<TemplateProcedureListBean> getTemplateProcedureList() {
        return templateProcedureList;
    }

    public void setTemplateProcedureList(List<TemplateProcedureListBean> templateProcedureList) {
        this.templateProcedureList = templateProcedureList;
    }

    /**
     * Leaves every field at its Java default: null strings and lists, 0 for numbers and false for
     * allDayFlag. The object is then filled through the setters.
     */
    public MineEventEntity() {
    }

    /**
     * Returns 0 because no field holds a file descriptor; none of the nested classes declares
     * special contents either.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes here is the wire format. The Parcel constructor must read the same
     * types in the same order, because the Parcel keeps no field names. For example, adding a
     * String after title needs a writeString right after it here and a readString right after the
     * title read below; otherwise every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createByNickName);
        dest.writeLong(this.dateId);
        dest.writeString(this.createTime);
        dest.writeLong(this.id);
        dest.writeLong(this.projectId);
        dest.writeString(this.updateTime);
        dest.writeLong(this.createTimeStamp);
        dest.writeLong(this.templateProcedureId);
        dest.writeString(this.title);
        dest.writeLong(this.updateTimeStamp);
        dest.writeInt(this.state);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeLong(this.startTimeStamp);
        dest.writeLong(this.endTimeStamp);
        dest.writeLong(this.formId);
        // Example: allDayFlag true writes byte 1, and the reader's readByte() != 0 turns 1 back
        // into true; false writes 0 and reads back false.
        dest.writeByte(this.allDayFlag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createBy);
        dest.writeLong(this.updateBy);
        dest.writeLong(this.executorUserId);
        dest.writeString(this.projectName);
        dest.writeString(this.executorUserName);
        dest.writeString(this.projectAddress);
        dest.writeString(this.executorUserNickName);
        dest.writeString(this.executorUserTag);
        dest.writeString(this.createByName);
        dest.writeString(this.formContentJson);
        // writeTypedList writes the element count and then each element through that element's own
        // writeToParcel. A null list is written as a count of -1, which createTypedArrayList reads
        // back as null. These three lists must stay last and in this order to match the reads.
        dest.writeTypedList(this.eventUserRResponseList);
        dest.writeTypedList(this.eventNoteResponseList);
        dest.writeTypedList(this.templateProcedureList);
    }

    /**
     * Mirrors writeToParcel step by step. Each read consumes exactly what the matching write
     * produced, so reads must stay in the same order and use the same read/write pair for each
     * field.
     */
    protected MineEventEntity(Parcel in) {
        this.createByNickName = in.readString();
        this.dateId = in.readLong();
        this.createTime = in.readString();
        this.id = in.readLong();
        this.projectId = in.readLong();
        this.updateTime = in.readString();
        this.createTimeStamp = in.readLong();
        this.templateProcedureId = in.readLong();
        this.title = in.readString();
        this.updateTimeStamp = in.readLong();
        this.state = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.startTimeStamp = in.readLong();
        this.endTimeStamp = in.readLong();
        this.formId = in.readLong();
        // Any non-zero byte counts as true. Only 0 and 1 are ever written above.
        this.allDayFlag = in.readByte() != 0;
        this.createBy = in.readLong();
        this.updateBy = in.readLong();
        this.executorUserId = in.readLong();
        this.projectName = in.readString();
        this.executorUserName = in.readString();
        this.projectAddress = in.readString();
        this.executorUserNickName = in.readString();
        this.executorUserTag = in.readString();
        this.createByName = in.readString();
        this.formContentJson = in.readString();
        // Rebuilds each list with the nested class's CREATOR, which calls that class's Parcel
        // constructor once per element. The three calls run in the order the lists were written:
        // users, then notes, then procedures.
        this.eventUserRResponseList = in.createTypedArrayList(EventUserRResponseListBean.CREATOR);
        this.eventNoteResponseList = in.createTypedArrayList(EventNoteResponseListBean.CREATOR);
        this.templateProcedureList = in.createTypedArrayList(TemplateProcedureListBean.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the entity from a Parcel, so
     * it must stay public, static and keep that name.
     */
    public static final Creator<MineEventEntity> CREATOR = new Creator<MineEventEntity>() {
        @Override
        public MineEventEntity createFromParcel(Parcel source) {
            return new MineEventEntity(source);
        }

        @Override
        public MineEventEntity[] newArray(int size) {
            return new MineEventEntity[size];
        }
    };

    /**
     * Per-user entry of eventUserRResponseList, with two independent flags, executorFlag and
     * createFlag. Each instance carries its own eventId, which nothing here checks against the
     * outer entity's id.
     */
    public static class EventUserRResponseListBean implements Parcelable {
        private String userAvatar;
        private long eventId;

        private long userId;
        private boolean executorFlag;
        private boolean createFlag;

        private String userName;
        private String userTag;
        private String userNickName;

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public boolean isCreateFlag() {
            return createFlag;
        }

        public void setCreateFlag(boolean createFlag) {
            this.createFlag = createFlag;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public long getEventId() {
            return eventId;
        }

        public void setEventId(long eventId) {
            this.eventId = eventId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public boolean isExecutorFlag() {
            return executorFlag;
        }

        public void setExecutorFlag(boolean executorFlag) {
            this.executorFlag = executorFlag;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserTag() {
            return userTag;
        }

        public void setUserTag(String userTag) {
            this.userTag = userTag;
        }

        public EventUserRResponseListBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userAvatar);
            dest.writeValue(this.eventId);
            dest.writeValue(this.userId);
            // Both flags use the same one-byte encoding as the outer allDayFlag; their order,
            // executor then create, must match the two reads below.
            dest.writeByte(this.executorFlag ? (byte) 1 : (byte) 0);
            dest.writeByte(this.createFlag ? (byte) 1 : (byte) 0);
            dest.writeString(this.userName);
            dest.writeString(this.userTag);
            dest.writeString(this.userNickName);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them, using the same read call for
         * each field's write call.
         */
        protected EventUserRResponseListBean(Parcel in) {
            this.userAvatar = in.readString();
            // readValue returns an Object tagged as Long, which the cast and auto-unboxing turn
            // back into the primitive. The writer always boxes a real long, so the value read here
            // is never null.
            this.eventId = (Long) in.readValue(Long.class.getClassLoader());
            this.userId = (Long) in.readValue(Long.class.getClassLoader());
            this.executorFlag = in.readByte() != 0;
            this.createFlag = in.readByte() != 0;
            this.userName = in.readString();
            this.userTag = in.readString();
            this.userNickName = in.readString();
        }

        /**
         * The outer entity's Parcel constructor passes this CREATOR to createTypedArrayList to
         * rebuild the user list.
         */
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
     * One note in eventNoteResponseList. It has its own id, eventId, creator fields and a String
     * and long pair for both its create and update times, none of them checked or derived here.
     */
    public static class EventNoteResponseListBean implements Parcelable {
        private String createTime;
        private long id;
        private long eventId;
        private String updateTime;
        private long createTimeStamp;
        private String note;
        /**
         * Stored as an int with no meaning given in this class, and parcelled with
         * writeInt/readInt rather than writeValue.
         */
        private int noteType;
        private long updateTimeStamp;
        private long createBy;
        private String createByName;
        private String createByNickName;
        private String createAvatar;

        public String getCreateByName() {
            return createByName;
        }

        public void setCreateByName(String createByName) {
            this.createByName = createByName;
        }

        public String getCreateByNickName() {
            return createByNickName;
        }

        public void setCreateByNickName(String createByNickName) {
            this.createByNickName = createByNickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getEventId() {
            return eventId;
        }

        public void setEventId(long eventId) {
            this.eventId = eventId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public long getCreateTimeStamp() {
            return createTimeStamp;
        }

        public void setCreateTimeStamp(long createTimeStamp) {
            this.createTimeStamp = createTimeStamp;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getNoteType() {
            return noteType;
        }

        public void setNoteType(int noteType) {
            this.noteType = noteType;
        }

        public long getUpdateTimeStamp() {
            return updateTimeStamp;
        }

        public void setUpdateTimeStamp(long updateTimeStamp) {
            this.updateTimeStamp = updateTimeStamp;
        }

        public long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public String getCreateAvatar() {
            return createAvatar;
        }

        public void setCreateAvatar(String createAvatar) {
            this.createAvatar = createAvatar;
        }

        public EventNoteResponseListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createTime);
            dest.writeValue(this.id);
            dest.writeValue(this.eventId);
            dest.writeString(this.updateTime);
            dest.writeValue(this.createTimeStamp);
            dest.writeString(this.note);
            dest.writeInt(this.noteType);
            dest.writeValue(this.updateTimeStamp);
            dest.writeValue(this.createBy);
            dest.writeString(this.createByName);
            dest.writeString(this.createByNickName);
            dest.writeString(this.createAvatar);
        }

        /**
         * Reads back in the writer's order. Each readValue result is cast to Long and unboxed into
         * its primitive field.
         */
        protected EventNoteResponseListBean(Parcel in) {
            this.createTime = in.readString();
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.eventId = (Long) in.readValue(Long.class.getClassLoader());
            this.updateTime = in.readString();
            this.createTimeStamp = (Long) in.readValue(Long.class.getClassLoader());
            this.note = in.readString();
            this.noteType = in.readInt();
            this.updateTimeStamp = (Long) in.readValue(Long.class.getClassLoader());
            this.createBy = (Long) in.readValue(Long.class.getClassLoader());
            this.createByName = in.readString();
            this.createByNickName = in.readString();
            this.createAvatar = in.readString();
        }

        /**
         * Used by the outer entity's Parcel constructor to rebuild eventNoteResponseList element
         * by element.
         */
        public static final Creator<EventNoteResponseListBean> CREATOR = new Creator<EventNoteResponseListBean>() {
            @Override
            public EventNoteResponseListBean createFromParcel(Parcel source) {
                return new EventNoteResponseListBean(source);
            }

            @Override
            public EventNoteResponseListBean[] newArray(int size) {
                return new EventNoteResponseListBean[size];
            }
        };
    }

    /**
     * One entry of templateProcedureList. parentId, level and hasChildren are stored as received;
     * this class builds no tree and checks no parent links or level values.
     */
    public static class TemplateProcedureListBean implements Parcelable {
        private long id;
        private String name;
        private long parentId;
        private String code;
        private int level;
        private long templateId;
        private long templateProcedureFormId;
        private boolean hasChildren;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public long getTemplateId() {
            return templateId;
        }

        public void setTemplateId(long templateId) {
            this.templateId = templateId;
        }

        public long getTemplateProcedureFormId() {
            return templateProcedureFormId;
        }

        public void setTemplateProcedureFormId(long templateProcedureFormId) {
            this.templateProcedureFormId = templateProcedureFormId;
        }

        public boolean isHasChildren() {
            return hasChildren;
        }

        public void setHasChildren(boolean hasChildren) {
            this.hasChildren = hasChildren;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.id);
            dest.writeString(this.name);
            dest.writeValue(this.parentId);
            dest.writeString(this.code);
            dest.writeInt(this.level);
            dest.writeValue(this.templateId);
            dest.writeValue(this.templateProcedureFormId);
            dest.writeByte(this.hasChildren ? (byte) 1 : (byte) 0);
        }

        /**
         * The no-argument constructor sits between the writer and the reader but plays no part in
         * parcelling. It leaves the ids and level at 0, the strings null and hasChildren false
         * until the setters are called.
         */
        public TemplateProcedureListBean() {
        }

        /**
         * Reads back the eight fields in the writer's order. For example, a hasChildren written as
         * byte 1 becomes true here, and an id of 0 comes back as a boxed 0 unboxed to 0.
         */
        protected TemplateProcedureListBean(Parcel in) {
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.name = in.readString();
            this.parentId = (Long) in.readValue(Long.class.getClassLoader());
            this.code = in.readString();
            this.level = in.readInt();
            this.templateId = (Long) in.readValue(Long.class.getClassLoader());
            this.templateProcedureFormId = (Long) in.readValue(Long.class.getClassLoader());
            this.hasChildren = in.readByte() != 0;
        }

        /**
         * Passed to createTypedArrayList in the outer entity's Parcel constructor to rebuild
         * templateProcedureList.
         */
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
