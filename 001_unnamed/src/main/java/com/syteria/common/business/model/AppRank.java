/*
 * A rank and score pair carried through an Android Parcel. writeFields and readFields move the two
 * ints in the same order, rank then score, and writeToParcel writes through writeFields.
 */
package com.syteria.common.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppRankCreator;

public class AppRank implements Parcelable {
	
	public int rank;
	public int score;
	
	public static final Parcelable.Creator CREATOR = new AppRankCreator();
	
	public AppRank() {
		rank = 0;
		score = 0;
	}
	
	public void writeFields(Parcel out) {
		out.writeInt(rank);
		out.writeInt(score);
	}

	public void readFields(Parcel in) {
		rank = in.readInt();
		score = in.readInt();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		writeFields(out);
	}

}
