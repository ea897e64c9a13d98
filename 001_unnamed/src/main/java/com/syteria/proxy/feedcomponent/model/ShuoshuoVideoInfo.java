package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Video attached to a post; most fields are parcelled, but isLoaded is runtime-only.
 */
public class ShuoshuoVideoInfo implements SmartParcelable
{
	public static final int TYPE_LIMIT = 102;
	public static final int TYPE_NONE = 0;
	/**
	 * TYPE_ONE and TYPE_TWO both evaluate to 1.
	 */
	public static final int TYPE_ONE = 1 << 0;
	public static final int TYPE_TWO = 1 << 0;
	
	@NeedParcel
	public double duration;
	@NeedParcel
	public String videoId;
	@NeedParcel
	public boolean isOffline;
	@NeedParcel
	public long fileSize;
	@NeedParcel
	public int fileType;
	/**
	 * Not parcelled, so it resets to false after unparcelling.
	 */
	public boolean isLoaded;
	@NeedParcel
	public String coverUrl;
	@NeedParcel
	public int bitrate;
	@NeedParcel
	public String playUrl;
	@NeedParcel
	public long startTime;
	@NeedParcel
	public int height;
	@NeedParcel
	public boolean isFinished;
	@NeedParcel
	public int width;
	@NeedParcel
	public int status;
	@NeedParcel
	public long updateTime;
	@NeedParcel
	public String title;
	@NeedParcel
	public boolean isHighDefinition;
	@NeedParcel
	public long createTime;
	
	public ShuoshuoVideoInfo() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		this.isLoaded = false;
	}
}
