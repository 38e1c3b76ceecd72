package com.zenredex.shulianyixia.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * One row of the chat list, stored in table CHAT_LIST (see ChatListDao). id is the owner's id,
 * to_id the peer's, priid the notice's id; type is "friend" for a friend row or "notice" for a
 * notice row. timestamp orders the rows and unReadCount counts unread messages.
 */
@Entity
public class ChatList {
    @Id(autoincrement = true)
    private Long mainKey;
    @Property(nameInDb = "id")
    private String id;
    @Property(nameInDb = "priid")
    private String priid;
    @Property(nameInDb = "to_id")
    private String to_id;
    @Property(nameInDb = "type")
    private String type;
    @NotNull
    @Property(nameInDb = "timestamp")
    private long timestamp;
    @NotNull
    @Property(nameInDb = "unReadCount")
    private int unReadCount;

    public ChatList(Long mainKey, String id, String priid, String to_id, String type,
            long timestamp, int unReadCount) {
        this.mainKey = mainKey;
        this.id = id;
        this.priid = priid;
        this.to_id = to_id;
        this.type = type;
        this.timestamp = timestamp;
        this.unReadCount = unReadCount;
    }

    public ChatList() {
    }

    public Long getMainKey() {
        return this.mainKey;
    }

    public void setMainKey(Long mainKey) {
        this.mainKey = mainKey;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPriid() {
        return this.priid;
    }

    public void setPriid(String priid) {
        this.priid = priid;
    }

    public String getTo_id() {
        return this.to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
