/*
 * Holds one friend entry and flattens it into an Android Parcel so it can be passed between
 * components; writeToParcel fixes the field order that CREATOR relies on to rebuild the object.
 */
package com.syteria.friend.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.FriendCreator;

public class Friend implements Parcelable {
    /**
     * Parcelable requires this static field to rebuild a Friend by reading fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new FriendCreator();
    public long id = -1L;
    public String name = "";
    public String remark = "";
    public String avatarUrl = "";
    public int groupId = -1;
    public int type = 0;
    public String note = "";

    public Friend() {
    }

    /**
     * groupId is not a parameter, so it keeps its default of -1.
     */
    public Friend(long id, String name, String remark, String avatarUrl, int type,
            String note) {
        this.id = id;
        this.name = name;
        this.remark = remark;
        this.avatarUrl = avatarUrl;
        this.type = type;
        this.note = note;
    }

    @Override
    public int describeContents() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpaMnQN4y2l5bVFpTvawm8XVg3S50+Uvcj/lCdz9xuYaLUhWpleXgMFQ==", 0);
        // Zero declares that the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpaMnQN4y2l5bVFpTvawm8XQ3S8wLts6wVyKc/Vo7ipbRT/ktMi2C1r9rY9YPSt2V4", 0);
        // The order is id, name, remark, avatarUrl, groupId, type, note; reordering these writes
        // breaks reading them back.
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.remark);
        parcel.writeString(this.avatarUrl);
        parcel.writeInt(this.groupId);
        parcel.writeInt(this.type);
        parcel.writeString(this.note);
    }
}
