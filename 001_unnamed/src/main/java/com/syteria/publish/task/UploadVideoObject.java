package com.syteria.publish.task;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Video item to publish. The four int flags and sizes are stored as given, with no range checks.
 */
public class UploadVideoObject extends UploadObject
{

  @NeedParcel
  private long fileSize;

  @NeedParcel
  private int format;

  @NeedParcel
  private int hdFlag;

  @NeedParcel
  private int privateFlag;

  @NeedParcel
  private long timestamp;

  @NeedParcel
  private String thumbPath;

  @NeedParcel
  private String videoId;

  @NeedParcel
  private String videoTitle;

  @NeedParcel
  private int width;

  /** The recorded video this item was made from (fromShuoshuoVideoInfo...); null otherwise. */
  @NeedParcel
  private ShuoshuoVideoInfo sourceInfo;

  public UploadVideoObject(String paramString1, String paramString2, String paramString3, int paramInt1, long paramLong1, long paramLong2, String paramString4, int paramInt2, int paramInt3, int paramInt4)
  {
    super(paramString1);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
    this.videoId = paramString2;
    this.videoTitle = paramString3;
    this.format = paramInt1;
    this.fileSize = paramLong1;
    this.timestamp = paramLong2;
    this.thumbPath = paramString4;
    this.width = paramInt2;
    this.hdFlag = paramInt3;
    this.privateFlag = paramInt4;
  }

  /**
   * Returns null for null input. The thumbnail path is always passed as null here.
   */
  public static UploadVideoObject fromShuoshuoVideoInfo(ShuoshuoVideoInfo paramShuoshuoVideoInfo)
  {
    if (paramShuoshuoVideoInfo == null)
      return null;
    UploadVideoObject result = new UploadVideoObject(paramShuoshuoVideoInfo.playUrl, paramShuoshuoVideoInfo.videoId, paramShuoshuoVideoInfo.coverUrl, paramShuoshuoVideoInfo.width, paramShuoshuoVideoInfo.startTime, paramShuoshuoVideoInfo.fileSize, null, paramShuoshuoVideoInfo.height, paramShuoshuoVideoInfo.isFinished ? 1 : 0, paramShuoshuoVideoInfo.isHighDefinition ? 1 : 0);
    result.sourceInfo = paramShuoshuoVideoInfo;
    return result;
  }

  /**
   * Same mapping as fromShuoshuoVideoInfo, except the supplied path goes in place of coverUrl.
   */
  public static UploadVideoObject fromShuoshuoVideoInfoWithPath(ShuoshuoVideoInfo paramShuoshuoVideoInfo, String paramString)
  {
    if (paramShuoshuoVideoInfo == null)
      return null;
    UploadVideoObject result = new UploadVideoObject(paramShuoshuoVideoInfo.playUrl, paramShuoshuoVideoInfo.videoId, paramString, paramShuoshuoVideoInfo.width, paramShuoshuoVideoInfo.startTime, paramShuoshuoVideoInfo.fileSize, null, paramShuoshuoVideoInfo.height, paramShuoshuoVideoInfo.isFinished ? 1 : 0, paramShuoshuoVideoInfo.isHighDefinition ? 1 : 0);
    result.sourceInfo = paramShuoshuoVideoInfo;
    return result;
  }

  /**
   * A null list gives null, while null entries are dropped, so the result may be shorter than the
   * input.
   */
  public static ArrayList fromShuoshuoVideoInfoList(List paramList)
  {
    if (paramList == null)
      return null;
    ArrayList localArrayList = new ArrayList(paramList.size());
    for (Object localObject : paramList)
    {
      UploadVideoObject localUploadVideoObject = fromShuoshuoVideoInfo((ShuoshuoVideoInfo)localObject);
      if (localUploadVideoObject != null)
        localArrayList.add(localUploadVideoObject);
    }
    return localArrayList;
  }

  /** Whether the video is a new recording (the recorder's flag); false without a source video. */
  public boolean getIsNew()
  {
    return this.sourceInfo != null && this.sourceInfo.mIsNew != 0;
  }

  /** The local video file to send: the recorded file, else this item's path. */
  public String getFilePath()
  {
    if (this.sourceInfo != null && this.sourceInfo.mVideoPath != null && this.sourceInfo.mVideoPath.length() > 0)
      return this.sourceInfo.mVideoPath;
    return getPath();
  }

  /** The md5 of the file getFilePath names; null for an empty path. */
  public String getFileMd5()
  {
    String filePath = getFilePath();
    if (filePath.equals(getPath()))
      return getMd5();
    return com.syteria.util.image.ImageMd5Utils.computeMd5(new java.io.File(filePath));
  }

  /** The video's title: the recorded video's, else the title given with this item. */
  public String getTitle()
  {
    if (this.sourceInfo != null && this.sourceInfo.title != null)
      return this.sourceInfo.title;
    return this.videoTitle;
  }

  /** The text published with the video: the recorded video's description, else the item's title. */
  public String getDesc()
  {
    if (this.sourceInfo != null && this.sourceInfo.mDescription != null)
      return this.sourceInfo.mDescription;
    return this.videoTitle;
  }

  public int getFlag()
  {
    return this.sourceInfo != null ? this.sourceInfo.mFlag : 0;
  }

  /** The cover: the recorded video's cover url, else this item's thumbnail path. */
  public String getCoverUrl()
  {
    if (this.sourceInfo != null && this.sourceInfo.mCoverUrl != null)
      return this.sourceInfo.mCoverUrl;
    return this.thumbPath;
  }

  /** The play time (ms) of the recorded video, 0 without one. */
  public long getDuration()
  {
    return this.sourceInfo != null ? this.sourceInfo.mDuration : 0L;
  }

  /** 1 when the original (uncompressed) video is sent, else 0. */
  public int getIsUploadOrigin()
  {
    return this.sourceInfo != null && this.sourceInfo.mIsUploadOrigin ? 1 : 0;
  }

  /** 1 when the video was already compressed before sending, else 0. */
  public int getHasCompressed()
  {
    return this.sourceInfo != null && this.sourceInfo.mHasCompressed ? 1 : 0;
  }

  /** The bytes to send: the recorded file's size, else this item's file size. */
  public long getSize()
  {
    if (this.sourceInfo != null && this.sourceInfo.mSize > 0)
      return this.sourceInfo.mSize;
    return this.fileSize;
  }

  public long getFileSize()
  {
    return this.fileSize;
  }

  public int getFormat()
  {
    return this.format;
  }

  public int getHdFlag()
  {
    return this.hdFlag;
  }

  public int getPrivateFlag()
  {
    return this.privateFlag;
  }

  public long getTimestamp()
  {
    return this.timestamp;
  }

  public String getThumbPath()
  {
    return this.thumbPath;
  }

  public String getVideoId()
  {
    return this.videoId;
  }

  public String getVideoTitle()
  {
    return this.videoTitle;
  }

  public int getWidth()
  {
    return this.width;
  }

  public void setFileSize(long paramLong)
  {
    this.fileSize = paramLong;
  }

  public void setFormat(int paramInt)
  {
    this.format = paramInt;
  }

  public void setHdFlag(int paramInt)
  {
    this.hdFlag = paramInt;
  }

  public void setPrivateFlag(int paramInt)
  {
    this.privateFlag = paramInt;
  }

  public void setTimestamp(long paramLong)
  {
    this.timestamp = paramLong;
  }

  public void setThumbPath(String paramString)
  {
    this.thumbPath = paramString;
  }

  public void setVideoId(String paramString)
  {
    this.videoId = paramString;
  }

  public void setVideoTitle(String paramString)
  {
    this.videoTitle = paramString;
  }

  public void setWidth(int paramInt)
  {
    this.width = paramInt;
  }
}
