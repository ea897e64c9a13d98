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

	// The local video a post uploads, as the publish screens and the publish task read it.
	/** Path of the local video file (after processing, the processed file). */
	@NeedParcel
	public String mVideoPath;
	/** File size in bytes. */
	@NeedParcel
	public long mSize;
	/** 0 a video shot in the app, 1 a video picked from the device. */
	@NeedParcel
	public int mVideoType;
	/** 1 or 102 by mVideoType (the server's "new video" mark). */
	@NeedParcel
	public int mIsNew;
	/** Estimated upload size in bytes. */
	@NeedParcel
	public double mEstimateSize;
	@NeedParcel
	public String mCoverUrl;
	@NeedParcel
	public int mVideoWidth;
	@NeedParcel
	public int mVideoHeight;
	/** The part of the video to publish (ms): start, end, its length, and the whole video's length. */
	@NeedParcel
	public long mStartTime;
	@NeedParcel
	public long mEndTime;
	@NeedParcel
	public long mDuration;
	@NeedParcel
	public long mTotalDuration;
	/** The video still has to be trimmed/encoded before upload. */
	@NeedParcel
	public boolean mNeedProcess;
	/** Upload the original file, not an encoded one. */
	@NeedParcel
	public boolean mIsUploadOrigin;
	/** The file was already compressed on the device. */
	@NeedParcel
	public boolean mHasCompressed;
	/** Upload flags (bit 0: the post is synced on as well). */
	@NeedParcel
	public int mFlag;
	@NeedParcel
	public String mTakenTime;
	@NeedParcel
	public String mDescription;
	/** Encoding parameters handed to the video processing service (not parcelled). */
	public android.os.Bundle mExtras;
	
	public ShuoshuoVideoInfo() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		this.isLoaded = false;
	}
}
