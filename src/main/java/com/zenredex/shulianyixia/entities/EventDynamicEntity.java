/*
 * Holds one dynamic as parsed from server JSON, with its content items, likes and comments as
 * three nested lists, and moves it between components as a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order with matching methods, because a
 * Parcel carries no field names. Each nested bean follows the same rule and has its own CREATOR,
 * which the outer class uses to rebuild its typed lists. Content items also parse their JSON
 * content lazily into an ImageEntity that is cached on the item but never parcelled.
 */
package com.zenredex.shulianyixia.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * One dynamic (a post made when an event is done), from the eventDynamic pages and
 * describeEventDynamicDetail: {id, projectId, projectName, eventId, title, createBy, createByName,
 * createByNickName, createByAvatar, createByTag, createTimeStamp, totalScore,
 * dynamicContentResponseList[], dynamicLikeRResponseList[], dynamicCommentResponseList[]}.
 * createTimeStamp and totalScore may be absent and then read null. It is Parcelable because
 * ProjectEventEntity carries a list of them through a Parcel.
 */
public class EventDynamicEntity implements Parcelable {
    private long id;
    private long projectId;
    private String projectName;
    private long eventId;
    private String title;
    private long createBy;
    private String createByName;
    private String createByNickName;
    private String createByAvatar;
    private String createByTag;
    /**
     * Boxed so that a missing JSON value stays null instead of becoming 0; callers must check for
     * null before unboxing.
     */
    private Long createTimeStamp;
    private Float totalScore;
    /**
     * Each list may be null when the JSON omits it, and the Parcel round trip keeps null as null.
     */
    private List<DescribeDynamicContentResponseListBean> dynamicContentResponseList;
    private List<DynamicLikeRResponseListBean> dynamicLikeRResponseList;
    private List<DynamicCommentResponseListBean> dynamicCommentResponseList;

    public EventDynamicEntity() {
    }

    public long getId() {
        return id;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public long getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateByNickName() {
        return createByNickName;
    }

    public String getCreateByAvatar() {
        return createByAvatar;
    }

    public String getCreateByTag() {
        return createByTag;
    }

    public Long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public Float getTotalScore() {
        return totalScore;
    }

    public List<DescribeDynamicContentResponseListBean> getDynamicContentResponseList() {
        return dynamicContentResponseList;
    }

    public List<DynamicLikeRResponseListBean> getDynamicLikeRResponseList() {
        return dynamicLikeRResponseList;
    }

    public List<DynamicCommentResponseListBean> getDynamicCommentResponseList() {
        return dynamicCommentResponseList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boxed fields go through writeValue so that null survives the round trip; the Parcel
     * constructor reads everything back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.projectId);
        dest.writeString(this.projectName);
        dest.writeLong(this.eventId);
        dest.writeString(this.title);
        dest.writeLong(this.createBy);
        dest.writeString(this.createByName);
        dest.writeString(this.createByNickName);
        dest.writeString(this.createByAvatar);
        dest.writeString(this.createByTag);
        // writeValue writes a type tag before the value, or a null tag; readValue in the
        // constructor uses that tag to return either null or a Long or Float.
        dest.writeValue(this.createTimeStamp);
        dest.writeValue(this.totalScore);
        // writeTypedList stores the size, or -1 for a null list, and then each element through its
        // own writeToParcel; createTypedArrayList in the constructor reverses this with the
        // matching CREATOR.
        dest.writeTypedList(this.dynamicContentResponseList);
        dest.writeTypedList(this.dynamicLikeRResponseList);
        dest.writeTypedList(this.dynamicCommentResponseList);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A new field must go at the same position in
     * both methods, or every later field is read from the wrong bytes.
     */
    protected EventDynamicEntity(Parcel in) {
        this.id = in.readLong();
        this.projectId = in.readLong();
        this.projectName = in.readString();
        this.eventId = in.readLong();
        this.title = in.readString();
        this.createBy = in.readLong();
        this.createByName = in.readString();
        this.createByNickName = in.readString();
        this.createByAvatar = in.readString();
        this.createByTag = in.readString();
        // The class loader argument lets readValue rebuild the boxed value; a null tag gives null.
        this.createTimeStamp = (Long) in.readValue(Long.class.getClassLoader());
        this.totalScore = (Float) in.readValue(Float.class.getClassLoader());
        this.dynamicContentResponseList = in.createTypedArrayList(DescribeDynamicContentResponseListBean.CREATOR);
        this.dynamicLikeRResponseList = in.createTypedArrayList(DynamicLikeRResponseListBean.CREATOR);
        this.dynamicCommentResponseList = in.createTypedArrayList(DynamicCommentResponseListBean.CREATOR);
    }

    /**
     * Android finds this static CREATOR field by name to rebuild the object from a Parcel;
     * newArray supplies typed arrays of the right size.
     */
    public static final Creator<EventDynamicEntity> CREATOR = new Creator<EventDynamicEntity>() {
        @Override
        public EventDynamicEntity createFromParcel(Parcel source) {
            return new EventDynamicEntity(source);
        }

        @Override
        public EventDynamicEntity[] newArray(int size) {
            return new EventDynamicEntity[size];
        }
    };

    /**
     * One content item of a dynamic. content is the JSON string of an ImageEntity and contentType
     * says what it holds: 0 text, 1 image, 2 video, 3 audio.
     */
    public static class DescribeDynamicContentResponseListBean implements Parcelable {
        private String content;
        private int contentType;
        // Parsed from content on first use; transient keeps it out of Gson and it is not parcelled.
        private transient ImageEntity imageEntity;

        public DescribeDynamicContentResponseListBean() {
        }

        public String getContent() {
            return content;
        }

        public int getContentType() {
            return contentType;
        }

        /**
         * The content parsed as an ImageEntity, or null when content is empty or is not a JSON
         * object.
         */
        public ImageEntity getImageEntity() {
            // Parses only when nothing is cached and the trimmed content starts with "{". For
            // example, plain text "hello" skips parsing and returns null, while "
            // {\"url\":\"a.jpg\"}" is parsed once and reused on later calls.
            if (imageEntity == null && content != null && content.trim().startsWith("{")) {
                try {
                    // Builds a new Gson for each parse; fromJson throws a RuntimeException such as
                    // JsonSyntaxException on malformed JSON.
                    imageEntity = new Gson().fromJson(content, ImageEntity.class);
                } catch (RuntimeException e) {
                    // After a parse failure imageEntity stays null, so the next call tries to
                    // parse again.
                    e.printStackTrace();
                }
            }
            return imageEntity;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only content and contentType cross the Parcel; after unparcelling, imageEntity is
            // parsed again from content on first use.
            dest.writeString(this.content);
            dest.writeInt(this.contentType);
        }

        /**
         * Reads content then contentType, the order writeToParcel used.
         */
        protected DescribeDynamicContentResponseListBean(Parcel in) {
            this.content = in.readString();
            this.contentType = in.readInt();
        }

        public static final Creator<DescribeDynamicContentResponseListBean> CREATOR = new Creator<DescribeDynamicContentResponseListBean>() {
            @Override
            public DescribeDynamicContentResponseListBean createFromParcel(Parcel source) {
                return new DescribeDynamicContentResponseListBean(source);
            }

            @Override
            public DescribeDynamicContentResponseListBean[] newArray(int size) {
                return new DescribeDynamicContentResponseListBean[size];
            }
        };
    }

    /**
     * One like of a dynamic: the like's id and the user who gave it.
     */
    public static class DynamicLikeRResponseListBean implements Parcelable {
        private long id;
        /**
         * Boxed so that a like without a user id stays null, which is why it goes through
         * writeValue and readValue.
         */
        private Long userId;
        private String userAvatar;

        public DynamicLikeRResponseListBean() {
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeValue(this.userId);
            dest.writeString(this.userAvatar);
        }

        /**
         * Mirrors writeToParcel: id, then userId as a tagged value, then userAvatar.
         */
        protected DynamicLikeRResponseListBean(Parcel in) {
            this.id = in.readLong();
            this.userId = (Long) in.readValue(Long.class.getClassLoader());
            this.userAvatar = in.readString();
        }

        public static final Creator<DynamicLikeRResponseListBean> CREATOR = new Creator<DynamicLikeRResponseListBean>() {
            @Override
            public DynamicLikeRResponseListBean createFromParcel(Parcel source) {
                return new DynamicLikeRResponseListBean(source);
            }

            @Override
            public DynamicLikeRResponseListBean[] newArray(int size) {
                return new DynamicLikeRResponseListBean[size];
            }
        };
    }

    /**
     * One comment of a dynamic with its author. userNickName is shown when set, userName otherwise.
     */
    public static class DynamicCommentResponseListBean implements Parcelable {
        private long id;
        private String comment;
        private String userAvatar;
        private String userName;
        private String userNickName;
        /**
         * Boxed comment time in ms; may be null when the JSON omits it.
         */
        private Long createTimeStamp;

        public DynamicCommentResponseListBean() {
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public Long getCreateTimeStamp() {
            return createTimeStamp;
        }

        public void setCreateTimeStamp(Long createTimeStamp) {
            this.createTimeStamp = createTimeStamp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.comment);
            dest.writeString(this.userAvatar);
            dest.writeString(this.userName);
            dest.writeString(this.userNickName);
            // writeValue keeps a null createTimeStamp null after the round trip.
            dest.writeValue(this.createTimeStamp);
        }

        /**
         * Reads the six fields in the same order writeToParcel wrote them.
         */
        protected DynamicCommentResponseListBean(Parcel in) {
            this.id = in.readLong();
            this.comment = in.readString();
            this.userAvatar = in.readString();
            this.userName = in.readString();
            this.userNickName = in.readString();
            this.createTimeStamp = (Long) in.readValue(Long.class.getClassLoader());
        }

        public static final Creator<DynamicCommentResponseListBean> CREATOR = new Creator<DynamicCommentResponseListBean>() {
            @Override
            public DynamicCommentResponseListBean createFromParcel(Parcel source) {
                return new DynamicCommentResponseListBean(source);
            }

            @Override
            public DynamicCommentResponseListBean[] newArray(int size) {
                return new DynamicCommentResponseListBean[size];
            }
        };
    }
}
