/*
 * Holds one album's metadata in public fields and flattens it into an Android Parcel so it can
 * travel between components. The CREATOR field handles the reverse step.
 */
package com.syteria.album.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BusinessAlbumDataCreator;

public class BusinessAlbumData implements Parcelable {
	public static final String STORE_KEY = "BusinessAlbumDataStoreKey";

	public static final Parcelable.Creator CREATOR = new BusinessAlbumDataCreator();

	public String albumName;

	public int albumType;

	public int privacy;

	public int sortIndex;

	public String coverUrl;

	public long createTime;

	public String ownerName;

	public String location;
	public String description;
	public String tag;

	@Override
	public int describeContents() {
		// Zero signals that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel stores values without names, so this order is the layout. ownerName comes
		// second and createTime comes last, and any reader must consume the values in the same
		// sequence.
		dest.writeString(this.albumName);
		dest.writeString(this.ownerName);
		dest.writeInt(this.albumType);
		dest.writeInt(this.privacy);
		dest.writeInt(this.sortIndex);
		dest.writeString(this.coverUrl);
		dest.writeString(this.description);
		dest.writeString(this.location);
		dest.writeString(this.tag);
		dest.writeLong(this.createTime);
	}
}
