/*
 * A Parcelable holder for a request type and two lists of friend requests. writeToParcel writes
 * reqType, then friendReqList, then pendingReqList, and the CREATOR field supplies the matching
 * reader.
 */
package com.syteria.friend.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.BusinessFriendReqDataCreator;

public class BusinessFriendReqData implements Parcelable {

    public static final String STORE_KEY = "businessFriendReqStoreKey";

    public int reqType;

    /**
     * These lists are static, so every instance shares them. writeToParcel writes the same list
     * contents whichever instance is parcelled.
     */
    public static ArrayList friendReqList = new ArrayList();
    public static ArrayList pendingReqList = new ArrayList();

    public static final Parcelable.Creator CREATOR = new BusinessFriendReqDataCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.reqType);
        dest.writeList(friendReqList);
        dest.writeList(pendingReqList);
    }
}
