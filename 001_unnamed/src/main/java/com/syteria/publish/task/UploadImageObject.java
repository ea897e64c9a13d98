/*
 * Wraps one image for publishing. The factory methods turn a LocalImageInfo, or a list of them,
 * into upload items that carry the source's extras and compressed path, and they mark a
 * NetworkImageInfo as type 2 along with its album info. needUpload then reads that type and album
 * info to decide whether the file must still be sent.
 */
package com.syteria.publish.task;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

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

  @NeedParcel
  private HashMap extras = new HashMap();

  @NeedParcel
  public String tag = "";

  @NeedParcel
  private int type = 1;

  @NeedParcel
  public int uploadState = 0;

  public UploadImageObject(String path)
  {
    super(path);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Returns null for null input. Passing the path to the superclass constructor computes the md5
   * here as well. If the source has no extras, the empty map from field init stays, so getExtra
   * and putExtra never meet a null map.
   */
  public static UploadImageObject fromLocalImageInfo(LocalImageInfo imageInfo)
  {
    if (imageInfo == null)
      return null;
    UploadImageObject uploadObject = new UploadImageObject(imageInfo.getPath());
    HashMap sourceExtras = imageInfo.getExtras();
    if (sourceExtras != null)
      uploadObject.extras = sourceExtras;
    uploadObject.compressedPath = imageInfo.getCompressedPath();
    if ((imageInfo instanceof NetworkImageInfo))
    {
      uploadObject.type = 2;
      uploadObject.albumPhotoInfo = ((NetworkImageInfo)imageInfo).getAlbumPhotoInfo();
    }
    return uploadObject;
  }

  /**
   * A null list gives null, and null entries are dropped: three entries with one null give two
   * items. Each element is cast to LocalImageInfo.
   */
  public static ArrayList fromLocalImageInfoList(List imageInfos)
  {
    if (imageInfos == null)
      return null;
    ArrayList uploadObjects = new ArrayList(imageInfos.size());
    for (Object item : imageInfos)
    {
      UploadImageObject uploadObject = fromLocalImageInfo((LocalImageInfo)item);
      if (uploadObject != null)
        uploadObjects.add(uploadObject);
    }
    return uploadObjects;
  }

  public String getCompressedPath()
  {
    return this.compressedPath;
  }

  public Object getExtra(String key)
  {
    return this.extras.get(key);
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
   * Type 1 always uploads, and any type other than 1 or 2, such as 3, never does.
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

  public void putExtra(String key, Object value)
  {
    this.extras.put(key, value);
  }

  /**
   * Only the compressed path changes; the md5 stays that of the original path.
   */
  public void setCompressedPath(String compressedPath)
  {
    this.compressedPath = compressedPath;
  }
}
