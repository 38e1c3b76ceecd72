package com.zenredex.shulianyixia.entities;

/**
 * One friend or group request from describeFriendApplyMsgByPage ({id, nickname, avatar, type,
 * groupName, status}). type: 21 friend request, 22 group join request, 23/24 accepted, 25/26
 * rejected; status: 1 agreed, 2 rejected. The list sets type locally after the user answers.
 */
public class OfflineApplyFriendRecordEntity {
    private long id;
    private String nickname;
    private String avatar;
    private int type;
    private String groupName;
    private int status;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getStatus() {
        return status;
    }
}
