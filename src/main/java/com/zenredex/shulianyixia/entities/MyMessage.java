package com.zenredex.shulianyixia.entities;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jiguang.imui.commons.models.IMessage;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * One message of a one-to-one chat (friend, project member or group member). It is a row of table
 * MY_MESSAGE (see MyMessageDao), the item type of the chat message list, and is also read with
 * Gson from the message history (describeMsgByPage: {uuid, sender, receiver, msg, ext, fileUrl,
 * thumbnail, duration, createTime, userType, avatar, nickname, uid}).
 *
 * Callers use two names for some fields; each pair is one field:
 * setUuid/getUUID (uuid), setMessageUserType/getUserType (userType: 1 sent by the current user, 2
 * received), setMessagePattern/getMessagePattern/getExt (ext: the content kind TEXT, VOICE, IMAGE
 * or VIDEO) and setMediaFilePath/getMediaFilePath/getFileUrl (fileUrl: the media's local path
 * while sending, its url afterwards). The history JSON fills ext and fileUrl, which the chat
 * screens then read as pattern and media path. As the IMUI message model (IMessage) it also
 * answers getText (msg), getSendId (sender) and getMessageType (type).
 */
@Entity
public class MyMessage implements IMessage, Parcelable {
    @Id(autoincrement = true)
    private Long messageMainKey;
    @Property(nameInDb = "uuid")
    private String uuid;
    @Property(nameInDb = "sender")
    private Long sender;
    @Property(nameInDb = "receiver")
    private Long receiver;
    @Property(nameInDb = "msg")
    private String msg;
    @Property(nameInDb = "ext")
    private String ext;
    @Property(nameInDb = "fileUrl")
    private String fileUrl;
    @Property(nameInDb = "thumbnail")
    private String thumbnail;
    // Seconds once stored; the server sends milliseconds, which callers divide before storing.
    @Property(nameInDb = "duration")
    private Long duration;
    @NotNull
    @Property(nameInDb = "createTime")
    private long createTime;
    @NotNull
    @Property(nameInDb = "userType")
    private int userType;
    @Property(nameInDb = "messageStatus")
    private String messageStatus;
    @Property(nameInDb = "avatar")
    private String avatar;
    @Property(nameInDb = "nickname")
    private String nickname;
    @NotNull
    @Property(nameInDb = "uid")
    private long uid;
    @NotNull
    @Property(nameInDb = "type")
    private int type;

    public MyMessage(Long messageMainKey, String uuid, Long sender, Long receiver, String msg,
            String ext, String fileUrl, String thumbnail, Long duration, long createTime,
            int userType, String messageStatus, String avatar, String nickname, long uid,
            int type) {
        this.messageMainKey = messageMainKey;
        this.uuid = uuid;
        this.sender = sender;
        this.receiver = receiver;
        this.msg = msg;
        this.ext = ext;
        this.fileUrl = fileUrl;
        this.thumbnail = thumbnail;
        this.duration = duration;
        this.createTime = createTime;
        this.userType = userType;
        this.messageStatus = messageStatus;
        this.avatar = avatar;
        this.nickname = nickname;
        this.uid = uid;
        this.type = type;
    }

    public MyMessage() {
    }

    public Long getMessageMainKey() {
        return this.messageMainKey;
    }

    public void setMessageMainKey(Long messageMainKey) {
        this.messageMainKey = messageMainKey;
    }

    public String getUuid() {
        return this.uuid;
    }

    @Override
    public String getUUID() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getSender() {
        return this.sender;
    }

    public void setSender(Long sender) {
        this.sender = sender;
    }

    /**
     * The author's chat account id as a number, 0 when the message has no sender.
     */
    @Override
    public long getSendId() {
        return this.sender == null ? 0 : this.sender;
    }

    public Long getReceiver() {
        return this.receiver;
    }

    public void setReceiver(Long receiver) {
        this.receiver = receiver;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getText() {
        return this.msg;
    }

    public String getExt() {
        return this.ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String getMessagePattern() {
        return this.ext;
    }

    public void setMessagePattern(String messagePattern) {
        this.ext = messagePattern;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public String getMediaFilePath() {
        return this.fileUrl;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.fileUrl = mediaFilePath;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public Long getDuration() {
        return this.duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int getUserType() {
        return this.userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setMessageUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String getMessageStatus() {
        return this.messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getMessageType() {
        return this.type;
    }

    /**
     * The text body, so that a failed text message can be sent again as message.toString().
     */
    @Override
    public String toString() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field; the boxed ones go through writeValue so that null survives. The Parcel
     * constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.messageMainKey);
        dest.writeString(this.uuid);
        dest.writeValue(this.sender);
        dest.writeValue(this.receiver);
        dest.writeString(this.msg);
        dest.writeString(this.ext);
        dest.writeString(this.fileUrl);
        dest.writeString(this.thumbnail);
        dest.writeValue(this.duration);
        dest.writeLong(this.createTime);
        dest.writeInt(this.userType);
        dest.writeString(this.messageStatus);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeLong(this.uid);
        dest.writeInt(this.type);
    }

    protected MyMessage(Parcel in) {
        this.messageMainKey = (Long) in.readValue(Long.class.getClassLoader());
        this.uuid = in.readString();
        this.sender = (Long) in.readValue(Long.class.getClassLoader());
        this.receiver = (Long) in.readValue(Long.class.getClassLoader());
        this.msg = in.readString();
        this.ext = in.readString();
        this.fileUrl = in.readString();
        this.thumbnail = in.readString();
        this.duration = (Long) in.readValue(Long.class.getClassLoader());
        this.createTime = in.readLong();
        this.userType = in.readInt();
        this.messageStatus = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.uid = in.readLong();
        this.type = in.readInt();
    }

    public static final Creator<MyMessage> CREATOR = new Creator<MyMessage>() {
        @Override
        public MyMessage createFromParcel(Parcel source) {
            return new MyMessage(source);
        }

        @Override
        public MyMessage[] newArray(int size) {
            return new MyMessage[size];
        }
    };
}
