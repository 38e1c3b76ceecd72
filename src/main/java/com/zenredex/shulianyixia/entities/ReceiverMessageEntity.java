package com.zenredex.shulianyixia.entities;

/**
 * One message pushed over the IM connection, parsed with Gson from the push JSON {type, ext, msg,
 * fileUrl, thumbnail, duration, createTime, sender, receiver, uid, avatar, nickname, chatGroupId,
 * groupName, eventId}.
 *
 * type tells the kind of push: 1, 2, 4, 5 and 9 are group messages (9 an event notice), 11/12
 * friend messages, 15/16 project member messages, 7/8 group member messages and 21-26 request
 * notices. ext is the content kind (TEXT, VOICE, IMAGE or VIDEO), duration is in ms and createTime
 * a ms timestamp. chatGroupId is null for messages outside a group; eventId and uid read 0 when
 * the push has none.
 */
public class ReceiverMessageEntity {
    private Integer type;
    private String ext;
    private String msg;
    private String fileUrl;
    private String thumbnail;
    private Long duration;
    private long createTime;
    private Long sender;
    private Long receiver;
    private long uid;
    private String avatar;
    private String nickname;
    private Long chatGroupId;
    private String groupName;
    private long eventId;

    public Integer getType() {
        return type;
    }

    public String getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Long getDuration() {
        return duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getSender() {
        return sender;
    }

    public void setSender(Long sender) {
        this.sender = sender;
    }

    public Long getReceiver() {
        return receiver;
    }

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getChatGroupId() {
        return chatGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getEventId() {
        return eventId;
    }
}
