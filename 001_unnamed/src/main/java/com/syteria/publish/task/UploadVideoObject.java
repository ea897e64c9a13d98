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

  public UploadVideoObject(String paramString1, String videoId, String videoTitle, int format, long fileSize, long timestamp, String thumbPath, int width, int hdFlag, int privateFlag)
  {
    super(paramString1);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
    this.videoId = videoId;
    this.videoTitle = videoTitle;
    this.format = format;
    this.fileSize = fileSize;
    this.timestamp = timestamp;
    this.thumbPath = thumbPath;
    this.width = width;
    this.hdFlag = hdFlag;
    this.privateFlag = privateFlag;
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

  public void setFileSize(long fileSize)
  {
    this.fileSize = fileSize;
  }

  public void setFormat(int format)
  {
    this.format = format;
  }

  public void setHdFlag(int hdFlag)
  {
    this.hdFlag = hdFlag;
  }

  public void setPrivateFlag(int privateFlag)
  {
    this.privateFlag = privateFlag;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public void setThumbPath(String thumbPath)
  {
    this.thumbPath = thumbPath;
  }

  public void setVideoId(String videoId)
  {
    this.videoId = videoId;
  }

  public void setVideoTitle(String videoTitle)
  {
    this.videoTitle = videoTitle;
  }

  public void setWidth(int width)
  {
    this.width = width;
  }
}
