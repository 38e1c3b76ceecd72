/*
 * Carries a person's avatar, nick name and tag as three strings and lets Android parcel them.
 * writeToParcel writes avater, nickName and userTag in that order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in the same order. A null string survives
 * the trip as null.
 */
package com.zenredex.shulianyixia.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonEntity implements Parcelable {

    private String avater; //头像
    private String nickName;  //人名
    private String userTag;  //标签

    public PersonEntity() {
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public static final Creator<PersonEntity> CREATOR = new Creator<PersonEntity>() {
        @Override
        public PersonEntity createFromParcel(Parcel in) {
            return new PersonEntity(in);
        }

        @Override
        public PersonEntity[] newArray(int size) {
            return new PersonEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.avater);
        parcel.writeString(this.nickName);
        parcel.writeString(this.userTag);
    }

    /**
     * The read order must match the write order above. Because all three fields are strings,
     * swapping two lines would silently swap their values without any error.
     */
    protected PersonEntity(Parcel in) {
        this.avater = in.readString();
        this.nickName = in.readString();
        this.userTag = in.readString();
    }
}
