package com.syteria.friend.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FriendReqUserCreator;

/**
 * Field order in writeToParcel differs from declaration order; the creator must read fields in the
 * written order, not the declared one.
 */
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

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeLong(this.uin);
        paramParcel.writeString(this.nickName);
        paramParcel.writeLong(this.reqTime);
        paramParcel.writeInt(this.status);
        paramParcel.writeString(this.headUrl);
        paramParcel.writeString(this.note);
        // Booleans travel as ints, 1 for true and 0 for false.
        paramParcel.writeInt(this.isVip ? 1 : 0);
        paramParcel.writeInt(this.source);
        paramParcel.writeString(this.reqMessage);
        paramParcel.writeInt(this.isFriend ? 1 : 0);
        paramParcel.writeString(this.groupName);
        paramParcel.writeString(this.city);
        paramParcel.writeString(this.province);
        paramParcel.writeInt(this.isSelected ? 1 : 0);
    }
}
