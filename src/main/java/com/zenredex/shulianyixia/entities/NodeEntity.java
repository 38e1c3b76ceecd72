/*
 * Holds one node of a project's process tree, with its ids, code, level, template references, time
 * range, state, event count and flags, along with its child nodes and its list of project events.
 * As a Parcelable it can be passed between Android components. writeToParcel writes the fields in
 * a fixed order and the Parcel constructor reads them back in that same order. Nullable Long ids
 * go through writeValue/readValue, booleans go as single bytes, and both lists go as typed lists
 * rebuilt through NodeEntity.CREATOR and ProjectEventEntity.CREATOR, so a whole subtree is
 * parceled recursively. Adding or moving a field means changing both methods in step, or every
 * later field is read as the wrong kind.
 */
package com.zenredex.shulianyixia.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NodeEntity implements Parcelable {
    private Long projectId;
    private String projectName;
    private Long id;
    private String name;
    private Long parentId;
    private String code; //1-1，1-1-1
    private int level;      //0节点1一级节点
    private Long templateId;//模板Id
    private Long templateProcedureFormId;
    /**
     * Stored separately from the children list, and nothing here keeps it in agreement with
     * whether children is null or empty.
     */
    private boolean hasChildren;
    private String createTime;
    private String modifyTime;

    /**
     * Returns the same field as getEventSuccessFlag further down.
     */
    public boolean isEventSuccessFlag() {
        return eventSuccessFlag;
    }

    public boolean isEventDelayFlag() {
        return eventDelayFlag;
    }

    public void setEventDelayFlag(boolean eventDelayFlag) {
        this.eventDelayFlag = eventDelayFlag;
    }


    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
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

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Long getTemplateProcedureFormId() {
        return templateProcedureFormId;
    }

    public void setTemplateProcedureFormId(Long templateProcedureFormId) {
        this.templateProcedureFormId = templateProcedureFormId;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }


    public Long getTemplateProcedureFormGlobalId() {
        return templateProcedureFormGlobalId;
    }

    public void setTemplateProcedureFormGlobalId(Long templateProcedureFormGlobalId) {
        this.templateProcedureFormGlobalId = templateProcedureFormGlobalId;
    }


    public List<NodeEntity> getChildren() {
        return children;
    }

    public void setChildren(List<NodeEntity> children) {
        this.children = children;
    }

    public List<ProjectEventEntity> getDescribeEventAndDynamicListResponseList() {
        return describeEventAndDynamicListResponseList;
    }

    public void setDescribeEventAndDynamicListResponseList(List<ProjectEventEntity> describeEventAndDynamicListResponseList) {
        this.describeEventAndDynamicListResponseList = describeEventAndDynamicListResponseList;
    }

    /**
     * Declared after its accessors, which Java allows. Its place in writeToParcel does matter,
     * though: it is the first value written and the first read back.
     */
    private Long templateProcedureFormGlobalId;

    /**
     * Child nodes of the same type. Each child is parceled through its own writeToParcel, so it
     * carries its own children and events along.
     */
    private List<NodeEntity> children;

    private String startTime;//"开始时间",
    private String endTime;//"结束时间",
    /**
     * Kept next to the string times, and each setter updates only its own form, so nothing here
     * keeps a timestamp and its matching string in agreement.
     */
    private long startTimeStamp;
    private long endTimeStamp;

    private int state;// 项目流程表状态
    private int eventCount;//事件数量

    /**
     * Each flag travels as one byte at the end of the parcel: true is written as 1, and any
     * nonzero byte reads back as true.
     */
    private boolean eventSuccessFlag;
    private boolean eventDelayFlag;
    private List<ProjectEventEntity> describeEventAndDynamicListResponseList;


    /**
     * Leaves every Long, String and List field null, the int and long fields at 0 and both flags
     * false; callers fill the node through the setters.
     */
    public NodeEntity() {
    }

    /**
     * Assigns every field directly, keeping the two list references as given without copying them.
     */
    public NodeEntity(Long templateProcedureFormGlobalId, Long id, String name, Long parentId, String code, int level, Long templateId, Long templateProcedureFormId, boolean hasChildren, String createTime, String modifyTime, Long projectId, String projectName, List<NodeEntity> children, List<ProjectEventEntity> describeEventAndDynamicListResponseList, String startTime, String endTime, long startTimeStamp, long endTimeStamp, int state, int eventCount, boolean eventSuccessFlag, boolean eventDelayFlag) {
        this.templateProcedureFormGlobalId = templateProcedureFormGlobalId;
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.code = code;
        this.level = level;
        this.templateId = templateId;
        this.templateProcedureFormId = templateProcedureFormId;
        this.hasChildren = hasChildren;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.projectId = projectId;
        this.projectName = projectName;
        this.children = children;
        this.describeEventAndDynamicListResponseList = describeEventAndDynamicListResponseList;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.state = state;
        this.eventCount = eventCount;
        this.eventSuccessFlag = eventSuccessFlag;
        this.eventDelayFlag = eventDelayFlag;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public boolean getEventSuccessFlag() {
        return eventSuccessFlag;
    }

    public void setEventSuccessFlag(boolean eventSuccessFlag) {
        this.eventSuccessFlag = eventSuccessFlag;
    }

    /**
     * Parcel calls this to rebuild a NodeEntity. The Parcel constructor also passes it to
     * createTypedArrayList to rebuild the children, which is what makes reading a subtree
     * recursive.
     */
    public static final Creator<NodeEntity> CREATOR = new Creator<NodeEntity>() {
        @Override
        public NodeEntity createFromParcel(Parcel in) {
            return new NodeEntity(in);
        }

        @Override
        public NodeEntity[] newArray(int size) {
            return new NodeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each boxed Long with its type, so a null id is written as null and read
        // back as null; writeLong would need a primitive value.
        parcel.writeValue(this.templateProcedureFormGlobalId);
        parcel.writeValue(this.id);
        parcel.writeString(this.name);
        parcel.writeValue(this.parentId);
        parcel.writeString(this.code);
        parcel.writeInt(this.level);
        parcel.writeValue(this.templateId);
        parcel.writeValue(this.templateProcedureFormId);
        // Written as 1 or 0, to match the != 0 test in the reading constructor.
        parcel.writeByte((byte) (this.hasChildren ? 1 : 0));
        parcel.writeString(this.createTime);
        parcel.writeString(this.modifyTime);
        parcel.writeValue(this.projectId);
        parcel.writeString(this.projectName);
        // writeTypedList writes the list size and then each element through its writeToParcel. A
        // null list is written as a marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(children);//list要单独拎出来写相应的api
        parcel.writeTypedList(describeEventAndDynamicListResponseList);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
        parcel.writeLong(this.startTimeStamp);
        parcel.writeLong(this.endTimeStamp);
        parcel.writeInt(this.state);
        parcel.writeInt(this.eventCount);
        parcel.writeByte((byte) (this.eventSuccessFlag ? 1 : 0));
        parcel.writeByte((byte) (this.eventDelayFlag? 1 : 0));
    }

    /**
     * Must read the fields in exactly the order writeToParcel wrote them. The Long class loader is
     * handed to readValue for the boxed ids.
     */
    protected NodeEntity(Parcel in) {
        this.templateProcedureFormGlobalId = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
        this.code = in.readString();
        this.level = in.readInt();
        this.templateId = (Long) in.readValue(Long.class.getClassLoader());
        this.templateProcedureFormId = (Long) in.readValue(Long.class.getClassLoader());
        this.hasChildren = in.readByte() != 0;
        this.createTime = in.readString();
        this.modifyTime = in.readString();
        this.projectId = (Long) in.readValue(Long.class.getClassLoader());
        this.projectName = in.readString();
        this.children = in.createTypedArrayList(NodeEntity.CREATOR); //通过creator反序列化工具，将parcel對象反序列化出来
        // Relies on ProjectEventEntity.CREATOR reading back exactly what that class's
        // writeToParcel wrote; any mismatch there would shift every field read after this line.
        this.describeEventAndDynamicListResponseList = in.createTypedArrayList(ProjectEventEntity.CREATOR);
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.startTimeStamp = in.readLong();
        this.endTimeStamp = in.readLong();
        this.state = in.readInt();
        this.eventCount = in.readInt();
        this.eventSuccessFlag = in.readByte() != 0;
        this.eventDelayFlag = in.readByte() != 0;
    }
}
