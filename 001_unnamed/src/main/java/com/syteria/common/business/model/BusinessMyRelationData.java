/*
 * Holds a relation's name, url and time, defaulting to empty strings and zero. It writes them to a
 * Parcel in the order name, url, then time, and the creator must read them in that order.
 */
package com.syteria.common.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BusinessMyRelationDataCreator;

public class BusinessMyRelationData implements Parcelable {
	public static final String STORE_KEY = "MyRelationData";

	public String relationName = "";
	public String relationUrl = "";

	public long relationTime = 0L;

	public static final Parcelable.Creator CREATOR = new BusinessMyRelationDataCreator();

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(relationName);
		out.writeString(relationUrl);
		out.writeLong(relationTime);
	}
}
