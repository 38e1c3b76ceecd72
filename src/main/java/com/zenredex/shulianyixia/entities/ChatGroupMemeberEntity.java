package com.zenredex.shulianyixia.entities;

/**
 * One member of a chat group, from describeGroupMembersByGrpId (data.list[] {memberId, nickname,
 * avatar}). memberId is the member's chat account id.
 */
public class ChatGroupMemeberEntity {
    private Long memberId;
    private String nickname;
    private String avatar;

    public Long getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
