package com.zenredex.shulianyixia.entities;

/**
 * Another user's public profile, the raw body of DescribeUserByUserId: {avatar, nickname,
 * username, phone}.
 */
public class UserInfoEntity {
    private String avatar;
    private String nickname;
    private String username;
    private String phone;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }
}
