package com.zenredex.shulianyixia.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user, kept in Constant.userVO. The profile fields come from the raw body of
 * DescribeUserInfo ({avatar, username, nickname, phone, type}), userId and token from Login,
 * accountId (the chat account) from the chat login, and count (pending friend/group requests) from
 * describeOfflineApplyMsgCount.
 *
 * id and userId are separate fields: id is only used as the preferences key of the home type and
 * is not set by the login (it stays 0), while userId is the user's id everywhere else. The ids are
 * primitives, so an account that is not signed in reads as 0 and comparisons with == compare
 * values.
 */
public class UserVO implements Parcelable {
    private long id;
    private long userId;
    private long accountId;
    private String avatar;
    private String nickname;
    private String username;
    private String phone;
    private String token;
    private String type;
    private int count;

    public UserVO() {
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field; the Parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeLong(this.accountId);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.username);
        dest.writeString(this.phone);
        dest.writeString(this.token);
        dest.writeString(this.type);
        dest.writeInt(this.count);
    }

    protected UserVO(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.accountId = in.readLong();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.username = in.readString();
        this.phone = in.readString();
        this.token = in.readString();
        this.type = in.readString();
        this.count = in.readInt();
    }

    public static final Creator<UserVO> CREATOR = new Creator<UserVO>() {
        @Override
        public UserVO createFromParcel(Parcel source) {
            return new UserVO(source);
        }

        @Override
        public UserVO[] newArray(int size) {
            return new UserVO[size];
        }
    };
}
