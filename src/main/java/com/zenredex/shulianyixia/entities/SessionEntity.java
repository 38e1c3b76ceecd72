package com.zenredex.shulianyixia.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * One conversation of the message list, stored in table SESSION_ENTITY (see SessionEntityDao) and
 * also read with Gson from describeSessionList ({sender, receiver, type, name, avatar, createTime,
 * eventId}). sender is the current user's chat account id; receiver is the peer's account id, or
 * the chat group id for a group. type: 1 friend, 2 group, 3 project member, 4 group member.
 * createTime is the time of the latest message (ms), counts the number of unread messages and
 * hasNewMessage whether there are any. eventId is the event a group belongs to (0 for none).
 */
@Entity
public class SessionEntity {
    @Id(autoincrement = true)
    private Long mainKey;
    @Property(nameInDb = "sender")
    private Long sender;
    @Property(nameInDb = "name")
    private String name;
    @Property(nameInDb = "avatar")
    private String avatar;
    @Property(nameInDb = "receiver")
    private Long receiver;
    @Property(nameInDb = "type")
    private Long type;
    @NotNull
    @Property(nameInDb = "createTime")
    private long createTime;
    @NotNull
    @Property(nameInDb = "hasNewMessage")
    private boolean hasNewMessage;
    @NotNull
    @Property(nameInDb = "counts")
    private int counts;
    @NotNull
    @Property(nameInDb = "eventId")
    private long eventId;

    public SessionEntity(Long mainKey, Long sender, String name, String avatar, Long receiver,
            Long type, long createTime, boolean hasNewMessage, int counts, long eventId) {
        this.mainKey = mainKey;
        this.sender = sender;
        this.name = name;
        this.avatar = avatar;
        this.receiver = receiver;
        this.type = type;
        this.createTime = createTime;
        this.hasNewMessage = hasNewMessage;
        this.counts = counts;
        this.eventId = eventId;
    }

    public SessionEntity() {
    }

    public Long getMainKey() {
        return this.mainKey;
    }

    public void setMainKey(Long mainKey) {
        this.mainKey = mainKey;
    }

    public Long getSender() {
        return this.sender;
    }

    public void setSender(Long sender) {
        this.sender = sender;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getReceiver() {
        return this.receiver;
    }

    public void setReceiver(Long receiver) {
        this.receiver = receiver;
    }

    public Long getType() {
        return this.type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getHasNewMessage() {
        return this.hasNewMessage;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public int getCounts() {
        return this.counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public long getEventId() {
        return this.eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }
}
