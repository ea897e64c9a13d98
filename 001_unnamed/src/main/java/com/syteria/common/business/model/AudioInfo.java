/*
 * Describes an audio clip by its remote url, duration and local path, and is passed between
 * components as a Parcelable.
 */
package com.syteria.common.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AudioInfoCreator;

public class AudioInfo implements Parcelable {

	public String url;
	public int duration;
	public String localPath;

	public static final Parcelable.Creator CREATOR = new AudioInfoCreator();
	
	public AudioInfo(){}
	
	public AudioInfo(String url, int duration, String localPath) {
		this.url = url;
		this.duration = duration;
		this.localPath = localPath;
	}

	/**
	 * Two clips are equal when their urls match, with both null counting as a match. Duration and
	 * localPath are ignored, and hashCode ignores them too.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		AudioInfo other = (AudioInfo) obj;

		if (url == null){
			if (other.url != null) return false;
		}else if (!url.equals(other.url)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return url == null ? 0 : url.hashCode();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The field order url, duration, localPath must match the order the creator reads them back.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(url);
		out.writeInt(duration);
		out.writeString(localPath);
	}
	

}
