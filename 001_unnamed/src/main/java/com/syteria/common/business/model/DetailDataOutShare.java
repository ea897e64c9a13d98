/*
 * Share-card data taken from a feed cell's operation share info. create copies the title and
 * summary and turns each picture entry into a url string under the same integer key. The object
 * moves through a Parcel as title, summary, then the map.
 */
package com.syteria.common.business.model;

import NS_MOBILE_FEEDS.s_picurl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.DetailDataOutShareCreator;

public class DetailDataOutShare implements Parcelable {
	
	public String title;
	public String summary;
	public Map photoUrls;
	
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Returns null when the cell, its operation or its share info is null. photoUrls stays null
	 * when the picture map is null or empty.
	 */
	public static DetailDataOutShare create(JceCellData jce) {
		if (jce == null || jce.operation == null || jce.operation.share_info == null) return null;
		DetailDataOutShare ret = new DetailDataOutShare();
		ret.title = jce.operation.share_info.title;
		ret.summary = jce.operation.share_info.summary;
		
		if (jce.operation.share_info.photourl != null
				&& jce.operation.share_info.photourl.size() > 0)
		{
			ret.photoUrls = new HashMap();
			Object o;
			Integer k;
			String pu;
			Iterator iterator = jce.operation.share_info.photourl.entrySet().iterator();
			while (iterator.hasNext()) {
				o = iterator.next();
				k = (Integer) ((Map.Entry) o).getKey();
				pu = FeedDataConvertHelper.getPictureUrl((s_picurl) ((Map.Entry) o).getValue());
				ret.photoUrls.put(k, pu);
			}
		}
		return ret;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(summary);
		out.writeMap(photoUrls);
	}
	
	public void readFromParcel(Parcel in) {
		title = in.readString();
		summary = in.readString();
		// The map comes back as a HashMap read with this class's loader.
		photoUrls = in.readHashMap(getClass().getClassLoader());
	}
	
	public static final Parcelable.Creator CREATOR = new DetailDataOutShareCreator();
	
}
