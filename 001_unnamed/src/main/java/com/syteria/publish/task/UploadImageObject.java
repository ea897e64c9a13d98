package com.syteria.publish.task;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Image to publish: a local file (TYPE_LOCAL) or a network image (TYPE_NETWORK), optionally tied
 * to an existing album photo.
 */
public class UploadImageObject extends UploadObject
{
  public static final int TYPE_LOCAL = 1;
  public static final int TYPE_NETWORK = 2;
  public static final int TYPE_OTHER = 3;

  @NeedParcel
  private AlbumPhotoInfo albumPhotoInfo;

  @NeedParcel
  private String compressedPath;

  @NeedParcel
  public String desc = "";

  /**
   * Starts empty, so getExtra and putExtra work even when the source supplied no extras.
   */
  @NeedParcel
  private HashMap extras = new HashMap();

  @NeedParcel
  public String tag = "";

  @NeedParcel
  private int type = 1;

  @NeedParcel
  public int uploadState = 0;

  public UploadImageObject(String paramString)
  {
    super(paramString);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Returns null for null input. The type becomes TYPE_NETWORK only for a NetworkImageInfo and
   * stays TYPE_LOCAL otherwise. The extras map is shared with the source, not copied.
   */
  public static UploadImageObject fromLocalImageInfo(LocalImageInfo paramLocalImageInfo)
  {
    if (paramLocalImageInfo == null)
      return null;
    UploadImageObject localObject = new UploadImageObject(paramLocalImageInfo.getPath());
    HashMap localHashMap = paramLocalImageInfo.getExtras();
    if (localHashMap != null)
      localObject.extras = localHashMap;
    localObject.compressedPath = paramLocalImageInfo.getCompressedPath();
    if ((paramLocalImageInfo instanceof NetworkImageInfo))
    {
      localObject.type = 2;
      localObject.albumPhotoInfo = ((NetworkImageInfo)paramLocalImageInfo).getAlbumPhotoInfo();
    }
    return localObject;
  }

  /**
   * A null list gives null, while null entries are dropped, so the result may be shorter than the
   * input.
   */
  public static ArrayList fromLocalImageInfoList(List paramList)
  {
    if (paramList == null)
      return null;
    ArrayList localArrayList = new ArrayList(paramList.size());
    for (Object localObject : paramList)
    {
      UploadImageObject localUploadImageObject = fromLocalImageInfo((LocalImageInfo)localObject);
      if (localUploadImageObject != null)
        localArrayList.add(localUploadImageObject);
    }
    return localArrayList;
  }

  public String getCompressedPath()
  {
    return this.compressedPath;
  }

  public Object getExtra(String paramString)
  {
    return this.extras.get(paramString);
  }

  public AlbumPhotoInfo getAlbumPhotoInfo()
  {
    return this.albumPhotoInfo;
  }

  public int getType()
  {
    return this.type;
  }

  /**
   * Local images always need uploading, and any type other than local or network never does.
   */
  public boolean needUpload()
  {
    switch (getType())
    {
    case 1:
      return true;
    case 2:
      // a network image that already has album info needs no upload
      return getAlbumPhotoInfo() == null;
    default:
      return false;
    }
  }

  public void putExtra(String paramString, Object paramObject)
  {
    this.extras.put(paramString, paramObject);
  }

  public void setCompressedPath(String compressedPath)
  {
    this.compressedPath = compressedPath;
  }
}
