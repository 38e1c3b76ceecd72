package com.zenredex.shulianyixia.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The other side of a chat, passed to the chat screens under "friend": a friend from
 * describeFriendsByAccountId ({friendId, nickname, avatar, phone, letter}), or a group, a project
 * member or a group member built locally. friendId is the peer's chat account id, or the chat
 * group id for a group chat; eventId is the event a group belongs to. letter is the index letter
 * of the contact list. fastjson fills it through the setters.
 */
public class ChatFriendEntity implements Parcelable {
    private Long friendId;
    private String nickname;
    private String avatar;
    private String phone;
    private String letter;
    private Long eventId;

    public ChatFriendEntity() {
    }

    public Long getFriendId() {
        return friendId;
    }

    public void setFriendId(Long friendId) {
        this.friendId = friendId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Long fields go through writeValue so that null survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.friendId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.phone);
        dest.writeString(this.letter);
        dest.writeValue(this.eventId);
    }

    protected ChatFriendEntity(Parcel in) {
        this.friendId = (Long) in.readValue(Long.class.getClassLoader());
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.phone = in.readString();
        this.letter = in.readString();
        this.eventId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<ChatFriendEntity> CREATOR = new Creator<ChatFriendEntity>() {
        @Override
        public ChatFriendEntity createFromParcel(Parcel source) {
            return new ChatFriendEntity(source);
        }

        @Override
        public ChatFriendEntity[] newArray(int size) {
            return new ChatFriendEntity[size];
        }
    };
}
