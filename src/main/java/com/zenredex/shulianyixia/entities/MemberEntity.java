/*
 * Holds one project member together with its nested account and responsibility tags, all
 * Parcelable, so a list of chosen members can be passed between screens. Each of the three types
 * writes its fields in writeToParcel and reads them back in its Parcel constructor in the same
 * order, and any field added to one side must go in at the same position on the other. The server
 * fields have no setters; the only value the code can change is a tag's selected flag. A parent
 * writes each nested object through the nested type's own parcel methods and reads it back through
 * that type's CREATOR or class loader.
 */
package com.zenredex.shulianyixia.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One member of a project, from DescribeProjectMemberListByProjectId (data.list[] {userId, type,
 * tagConfigList[{id, name}], user{id, avatar, nickname, username, phone}}). type is the member's
 * role ("owner", "administrators", ...); tagConfigList holds the member's responsibility tags.
 * Chosen members are handed back to the caller as a Parcelable list.
 */
public class MemberEntity implements Parcelable {
    /**
     * Boxed, so a missing user id stays null, and that null survives a trip through a Parcel.
     */
    private Long userId;
    private String type;
    private UserBean user;
    private List<TagConfigListBean> tagConfigList;

    public MemberEntity() {
    }

    public Long getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public UserBean getUser() {
        return user;
    }

    public List<TagConfigListBean> getTagConfigList() {
        return tagConfigList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null Long is written as null; the
        // read in the Parcel constructor casts the result back to Long.
        dest.writeValue(this.userId);
        dest.writeString(this.type);
        // Writes the nested account with its class name, so the reader must pass UserBean's class
        // loader; a null user comes back as null.
        dest.writeParcelable(this.user, flags);
        // A null list is written as a -1 count and comes back null.
        dest.writeTypedList(this.tagConfigList);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: userId, type, user, then the tag
     * list.
     */
    protected MemberEntity(Parcel in) {
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readString();
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        // Pairs with writeTypedList and builds each tag through TagConfigListBean.CREATOR.
        this.tagConfigList = in.createTypedArrayList(TagConfigListBean.CREATOR);
    }

    public static final Creator<MemberEntity> CREATOR = new Creator<MemberEntity>() {
        @Override
        public MemberEntity createFromParcel(Parcel source) {
            return new MemberEntity(source);
        }

        @Override
        public MemberEntity[] newArray(int size) {
            return new MemberEntity[size];
        }
    };

    /**
     * The member's account: id is the user id.
     */
    public static class UserBean implements Parcelable {
        /**
         * Primitive, so it is 0 when the server leaves it out, and it is written with writeLong
         * rather than writeValue.
         */
        private long id;
        private String avatar;
        private String nickname;
        private String username;
        private String phone;

        public UserBean() {
        }

        public long getId() {
            return id;
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the order of the reads in the Parcel constructor below.
            dest.writeLong(this.id);
            dest.writeString(this.avatar);
            dest.writeString(this.nickname);
            dest.writeString(this.username);
            dest.writeString(this.phone);
        }

        protected UserBean(Parcel in) {
            this.id = in.readLong();
            this.avatar = in.readString();
            this.nickname = in.readString();
            this.username = in.readString();
            this.phone = in.readString();
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }

    /**
     * One responsibility tag. selected is local state of the tag picker and is read as a field.
     */
    public static class TagConfigListBean implements Parcelable {
        private Long id;
        private String name;
        /**
         * Not filled by the server. It travels with the tag through the Parcel, so the picker's
         * choices are still there when the list is handed back.
         */
        public boolean selected;

        public TagConfigListBean() {
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written with writeValue because id is a boxed Long and may be null.
            dest.writeValue(this.id);
            dest.writeString(this.name);
            // A Parcel has no boolean write here, so the flag is stored as one byte: true becomes
            // 1, and at the read, 1 != 0 gives true again.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected TagConfigListBean(Parcel in) {
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.name = in.readString();
            this.selected = in.readByte() != 0;
        }

        public static final Creator<TagConfigListBean> CREATOR = new Creator<TagConfigListBean>() {
            @Override
            public TagConfigListBean createFromParcel(Parcel source) {
                return new TagConfigListBean(source);
            }

            @Override
            public TagConfigListBean[] newArray(int size) {
                return new TagConfigListBean[size];
            }
        };
    }
}
