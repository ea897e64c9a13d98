/*
 * A Parcelable record of one friend request: the requester's uin, names, avatar, message, location
 * and several flags. writeToParcel writes the fields in a fixed order that differs from the
 * declaration order. The reader supplied by CREATOR has to consume them in exactly that order,
 * because a Parcel is read back sequentially.
 */
package com.syteria.friend.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FriendReqUserCreator;

public class FriendReqUser implements Parcelable {

    public long uin;
    public String nickName;
    public long reqTime;
    public int status;
    public String headUrl;
    public String note;
    public boolean isVip;
    public String reqMessage;
    public boolean isSelected;
    public int source;
    public String groupName;
    public String city;
    public String province;
    public static final Parcelable.Creator CREATOR = new FriendReqUserCreator();
    public boolean isFriend;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uin);
        dest.writeString(this.nickName);
        dest.writeLong(this.reqTime);
        dest.writeInt(this.status);
        dest.writeString(this.headUrl);
        dest.writeString(this.note);
        // Each boolean (isVip, isFriend and isSelected) is stored as an int, 1 for true and 0 for
        // false.
        dest.writeInt(this.isVip ? 1 : 0);
        dest.writeInt(this.source);
        dest.writeString(this.reqMessage);
        dest.writeInt(this.isFriend ? 1 : 0);
        dest.writeString(this.groupName);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeInt(this.isSelected ? 1 : 0);
    }
}
