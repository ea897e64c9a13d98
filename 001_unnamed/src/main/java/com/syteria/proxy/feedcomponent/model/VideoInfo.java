package com.syteria.proxy.feedcomponent.model;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.component.media.image.ImageProcessor;

import mqq.app.MobileQQ;

/**
 * Video model for feeds. Fields without NeedParcel, such as actionUrl, the playback flags,
 * imageProcessor, sourceType and retryCount, are lost on parcelling.
 */
public class VideoInfo implements SmartParcelable
{
	 public static final int ACTION_FIVE = 5;
	 public static final int ACTION_FOUR = 4;
	 public static final int ACTION_NONE = 0;
	 public static final int ACTION_ONE = 1;
	 public static final int ACTION_SEVEN = 7;
	 public static final int ACTION_SIX = 6;
	 public static final int ACTION_THREE = 3;
	 public static final int ACTION_TWO = 2;
	 
	@NeedParcel
	public int actionType;
	public String actionUrl;
	@NeedParcel
	public PictureUrl bigUrl;
	@NeedParcel
	public byte flags;
	@NeedParcel
	public PictureUrl firstPicUrl;
	@NeedParcel
	public String highBrUrl;
	@NeedParcel
	public String lowBrUrl;
	/** The cover drawn for the video; its size gives the video's shape where the video has none yet. */
	@NeedParcel
	public PictureUrl coverUrl;
	/** The cover at the size the feed list shows; coverUrl falls back to it. */
	@NeedParcel
	public PictureUrl currentUrl;
	/** Shown instead of playing when the video has no url to play (e.g. still being checked). */
	@NeedParcel
	public String tipMessage;
	@NeedParcel
	public long videoTime;
	@NeedParcel
	public long duration;
	@NeedParcel
	public String shareUrl;
	@NeedParcel
	public String videoUrl;
	@NeedParcel
	public PictureUrl secondPicUrl;
	@NeedParcel
	public PictureUrl thirdPicUrl;
	@NeedParcel
	public String videoId;
	@NeedParcel
	public String originUrl;

	@NeedParcel
	public int fileType;
	@NeedParcel
	public int videoType;

	@NeedParcel
	public int videoStatus;

	@NeedParcel
	public long playPosition;
	
	public boolean isCached = false;
	
    public boolean isAutoPlay;
    public boolean isLoopable;

    public boolean isPrepared;
    
    public ImageProcessor imageProcessor;	
	
	//标识视频来源
	public int sourceType;
	
	//上次retry的次数
    public int retryCount;

    @NeedParcel
    public boolean isMuted;

    /** When the video cache last handed this entry out; the cache drops the least recently used first. */
    @NeedParcel
    public long lastUseTime;

    /** The line shown under a video and what tapping it opens; null when the feed has none. */
    @NeedParcel
    public VideoInfo.VideoRemark videoRemark;

    /** The size the video's cover is drawn at in the feed, worked out before the feed is shown. */
    public int width;
    public int height;
    /** The server is still transcoding the video, or it is a local one not yet uploaded. */
    public boolean isFeedTranscoding;
    public boolean isFakeFeed;
    /** Played in the floating player rather than full screen; drawn with a round mask. */
    public boolean openWithFloat;
    public boolean circle;
    /** Set until the floating player has shown this video once. */
    public boolean isFloatFirst = true;

	/** The picture of the video to decode for a full view: the big one, else the current, else the cover. */
	public PictureUrl getPicUrlDec()
	{
		if (!PictureUrl.isInvalid(this.bigUrl))
			return this.bigUrl;
		if (!PictureUrl.isInvalid(this.currentUrl))
			return this.currentUrl;
		return this.coverUrl != null ? this.coverUrl : new PictureUrl();
	}

	public VideoInfo()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		isCached = false;
		videoStatus = 0;
		playPosition = 0;
		
		imageProcessor = null;
		isMuted = false;
		// Autoplay and looping default to on until a caller changes them.
		isAutoPlay = true;
        isLoopable = true;
		
		isPrepared = false;
    }
	
	/** Whether the feed plays this video by itself once shown (on until a caller turns it off). */
	public boolean isAutoPlay()
	{
		return this.isAutoPlay;
	}

	/** The video was played before: the player left a position in it. */
	public boolean hasVideoPlayed()
	{
		return this.playPosition > 0L;
	}

	/**
	 * The server marks the video as not playable: videoStatus 3 or 6 (as the popup window and the
	 * recommend list read it).
	 */
	public boolean isUnavailable()
	{
		return this.videoStatus == 3 || this.videoStatus == 6;
	}

	public boolean isOpenWithFloat()
	{
		return this.openWithFloat;
	}

	public boolean isCircle()
	{
		return this.circle;
	}

	public boolean isActionVideo()
	{
		// actionType 19 is checked literally; it is not one of the ACTION_ constants.
		return (this.actionType == 19);
	}
	
	/**
	 * Bit 0 of flags marks autoplay.
	 */
	public boolean isAutoPlayFlag()
	{	
		if((flags & 0x1) != 0x0) return true;
		else return false;
	}
	
	public boolean isFromCache()
	{
		 return this.isCached;
	}
	
	/**
	 * Bit 1 of flags marks looping.
	 */
	public boolean isLoopFlag()
	{	
		if(( flags & 0x2) != 0x0) return true;
		else return false;
	}
	
	public boolean hasValidVideoUrl()
	{
		if (!TextUtils.isEmpty(videoUrl))
		{
			if ((!videoUrl.contains("http://") && !videoUrl.contains("https://")) || videoUrl.startsWith("?sid"))
			{
				if(QZLog.isLoggable())
					QZLog.log("feed video", 2, "url is illegal :" + videoUrl);
				return false;
			}
			return true;
		}
		return false;
	}
	
	public boolean isPlaying()
	{
		// Status 1 alone counts as playing.
		return videoStatus == 1;
	}
	
	public boolean isNormalState()
	{
		// The videoStatus values 1, 3, 6 and 7 count as normal, matched against the ACTION_
		// constants.
		switch (this.videoStatus) {
		case VideoInfo.ACTION_SEVEN:
		case VideoInfo.ACTION_THREE:
		case VideoInfo.ACTION_SIX:
		case VideoInfo.ACTION_ONE:
			return true;
		default:
			return false;
		}

	}
	
	   /**
	    * Over one minute the result is "m:ss". For example, 125000 ms gives "2:05". At one minute
	    * or less it is whole seconds followed by two quotes, so 60000 gives "60''". Rounding can
	    * produce "1:60" when the remainder rounds up, such as 119600 ms.
	    */
	   public static String formatVideoTime(long time)
	   {
		   String result;
		    if (time > 60000L)
		    {
		      int seconds = (int)Math.round((time % 60000L * 1.0D / 1000.0D));
		      result = time / 60000L + ":" + (seconds > 9 ? String.valueOf(seconds) : "0" + seconds);
		    }
		    else
		    {
		      result = (int)Math.round(time * 1.0D / 1000.0D) + "''";
		    }
		   return result;
	   }

	    @Override
	    public String toString()
	    {
	        return "VideoInfo [videoId=" + this.videoId + ", videoUrl=" + this.videoUrl + ", bigUrl=" + this.bigUrl + ", actionType=" + this.actionType + ", actionUrl=" + this.actionUrl + ", highBrUrl=" + this.highBrUrl + ", lowBrUrl=" + this.lowBrUrl + ", fileType=" + this.fileType + ", videoType=" + this.videoType + ", videoTime=" + this.videoTime + ", videoStatus=" +  this.videoStatus + "]";
	    }
	
	/**
	 * The remark line of a feed video: its text and the icon's description, and the action a tap on it
	 * takes (actiontype 2 opens actionurl as a scheme).
	 */
	public static class VideoRemark implements SmartParcelable
	{
		@NeedParcel
		public String remark;
		@NeedParcel
		public String iconDesc;
		@NeedParcel
		public int actiontype;
		@NeedParcel
		public String actionurl;

		public VideoRemark()
		{
		}

		/**
		 * The text to show: the icon's description before the remark when both are set, else
		 * whichever is set; empty when neither is.
		 */
		public String getDisplayRemark()
		{
			boolean hasDesc = !TextUtils.isEmpty(this.iconDesc);
			boolean hasRemark = !TextUtils.isEmpty(this.remark);
			if (hasDesc && hasRemark)
				return this.iconDesc + " " + this.remark;
			if (hasRemark)
				return this.remark;
			return hasDesc ? this.iconDesc : "";
		}
	}

	/** The kind of the video (as the feed list's player reads it). */
	@NeedParcel
	public int type;
}
