/*
 * Holds one of the user's projects as a flat bean: a getter and a setter for each of its eight
 * fields, plus Parcelable support so the project can be handed to another screen. The reader
 * builds it with the no-argument constructor and then fills it through the setters. writeToParcel
 * writes the eight fields in declaration order, and the Parcel constructor reads them back in the
 * same order, so adding a field means adding one write and one read at the same position. Android
 * rebuilds instances and arrays through CREATOR.
 */
package com.zenredex.shulianyixia.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One project of the user, from DescribeProjectPageListByCurrentUser (data.list[] {id, name,
 * coverThumbnail, projectMemberTypeOfCurrentUser, province, city, region, detailAddress}).
 * projectMemberTypeOfCurrentUser is the user's role in it ("owner", "administrators", ...).
 * fastjson fills it through the setters; it travels between screens as a Parcelable.
 */
public class MineProjectEntity implements Parcelable {
    /**
     * Primitive, so it is 0 when absent and is never null; it is written with writeLong.
     */
    private long id;
    private String name;
    private String coverThumbnail;
    /**
     * Kept as the raw role string; this class does not check or map it.
     */
    private String projectMemberTypeOfCurrentUser;
    private String province;
    private String city;
    private String region;
    private String detailAddress;

    /**
     * Lets the reader create an empty instance before the setters run; the Parcel constructor
     * alone would not allow this.
     */
    public MineProjectEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverThumbnail() {
        return coverThumbnail;
    }

    public void setCoverThumbnail(String coverThumbnail) {
        this.coverThumbnail = coverThumbnail;
    }

    public String getProjectMemberTypeOfCurrentUser() {
        return projectMemberTypeOfCurrentUser;
    }

    public void setProjectMemberTypeOfCurrentUser(String projectMemberTypeOfCurrentUser) {
        this.projectMemberTypeOfCurrentUser = projectMemberTypeOfCurrentUser;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first, then seven strings; writeString keeps nulls, so a missing address
        // part comes back null.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.coverThumbnail);
        dest.writeString(this.projectMemberTypeOfCurrentUser);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.detailAddress);
    }

    /**
     * Must read in the exact order of writeToParcel. If two strings were swapped here, city would
     * silently receive the region's value.
     */
    protected MineProjectEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.coverThumbnail = in.readString();
        this.projectMemberTypeOfCurrentUser = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.detailAddress = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild a MineProjectEntity from a
     * Parcel or to create arrays of them.
     */
    public static final Creator<MineProjectEntity> CREATOR = new Creator<MineProjectEntity>() {
        @Override
        public MineProjectEntity createFromParcel(Parcel source) {
            return new MineProjectEntity(source);
        }

        @Override
        public MineProjectEntity[] newArray(int size) {
            return new MineProjectEntity[size];
        }
    };
}
