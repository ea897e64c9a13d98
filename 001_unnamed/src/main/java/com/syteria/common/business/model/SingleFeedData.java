/*
 * Wraps a feed's data map so it can be passed around as an Android Parcelable. writeToParcel
 * writes the whole map, and getFeedMap returns the same map reference the constructor was given.
 * Rebuilding the object from a parcel is left to the SingleFeedDataCreator held in CREATOR.
 */
package com.syteria.common.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

import unnamed.SingleFeedDataCreator;

public class SingleFeedData implements Parcelable {

	public static final Creator CREATOR = new SingleFeedDataCreator();
	private Map feedMap;

	public SingleFeedData(Map feedData) {
		this.feedMap = feedData;
	}

	/**
	 * Returning 0 tells Android that no special contents, such as file descriptors, are flagged.
	 */
	public int describeContents() {
		CrowdLogCat.a().a(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5Zg/15rgqqQmMqP6tRfnQLCLBU7wrhxkp/+UJ3P3G5hotSFamV5eAwV", 0);
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		CrowdLogCat.a().a(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5Zg/15rgqqQmMqP6tRfnQLC0qLelEwNMdzIpz9WjuKltFP+S0yLYLWv2tj1g9K3ZXg=", 0);
		// Parcel.writeMap writes every entry, so each key and value must be a type Parcel can
		// write.
		parcel.writeMap(this.feedMap);
	}

	public Map getFeedMap() {
		CrowdLogCat.a().a(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5Zg/15rgqqQmMqP6tRfnQLC3SW85yKSo2KmnHZiYEtZsnWy1b7XLtFD", 0);
		return this.feedMap;
	}
}
