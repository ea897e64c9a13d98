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
    return new UploadVideoObject(paramShuoshuoVideoInfo.playUrl, paramShuoshuoVideoInfo.videoId, paramShuoshuoVideoInfo.coverUrl, paramShuoshuoVideoInfo.width, paramShuoshuoVideoInfo.startTime, paramShuoshuoVideoInfo.fileSize, null, paramShuoshuoVideoInfo.height, paramShuoshuoVideoInfo.isFinished ? 1 : 0, paramShuoshuoVideoInfo.isHighDefinition ? 1 : 0);
  }

  /**
   * Same mapping as fromShuoshuoVideoInfo, except the supplied path goes in place of coverUrl.
   */
  public static UploadVideoObject fromShuoshuoVideoInfoWithPath(ShuoshuoVideoInfo paramShuoshuoVideoInfo, String paramString)
  {
    if (paramShuoshuoVideoInfo == null)
      return null;
    return new UploadVideoObject(paramShuoshuoVideoInfo.playUrl, paramShuoshuoVideoInfo.videoId, paramString, paramShuoshuoVideoInfo.width, paramShuoshuoVideoInfo.startTime, paramShuoshuoVideoInfo.fileSize, null, paramShuoshuoVideoInfo.height, paramShuoshuoVideoInfo.isFinished ? 1 : 0, paramShuoshuoVideoInfo.isHighDefinition ? 1 : 0);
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
