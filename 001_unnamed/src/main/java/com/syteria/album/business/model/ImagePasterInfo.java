/*
 * Describes one paster: its URLs, ids, pattern, a list of matrix values and the set and category
 * it belongs to. writeTo stores it as a database row, writeToParcel passes it between components,
 * and clone makes an independent copy. A static helper turns a list of these into server
 * stPhotoPaster objects that carry only the id. Two more static helpers keep an attach-info string
 * in SharedPreferences, in a file whose name includes the DB_CREATOR version. Equality depends on
 * pasterId alone.
 */
package com.syteria.album.business.model;

import NS_MOBILE_FEEDS.stPhotoPaster;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.ImagePasterInfoCreator;
import unnamed.ImagePasterInfoDbCreator;
import android.content.Context;

public class ImagePasterInfo extends DbCacheData
  implements Parcelable, Cloneable
{
  public static final String SHOWURL = "showUrl";
  public static final String TYPE_SHOWURL = "TEXT";
  public static final String PASTERURL = "pasterUrl";
  public static final String TYPE_PASTERURL = "TEXT";
  public static final String PASTERID = "pasterId";
  public static final String TYPE_PASTERID = "TEXT";
  public static final String APPID = "appId";
  public static final String TYPE_APPID = "INTEGER";
  public static final String RESOURCEID = "resourceId";
  public static final String TYPE_RESOURCEID = "INTEGER";
  public static final String PATTERNID = "patternId";
  public static final String TYPE_PATTERNID = "INTEGER";
  public static final String MATRIXVALUE = "matrixValue";
  /**
   * The Float list has no SQL type of its own, so writeTo marshals it through a Parcel into bytes
   * for this BLOB column.
   */
  public static final String TYPE_MATRIXVALUE = "BLOB";
  public static final String RESTRACEINFO = "resTraceInfo";
  public static final String TYPE_RESTRACEINFO = "TEXT";
  public static final String ISDOWNLOAD = "isDownload";
  public static final String TYPE_ISDOWNLOAD = "BOOLEAN";
  public static final String OWNPASTERSETID = "ownPasterSetId";
  public static final String TYPE_OWNPASTERSETID = "TEXT";
  public static final String OWNCATEID = "ownCateId";
  public static final String TYPE_OWNCATEID = "TEXT";
  public static final DbCacheData.DbCreator<ImagePasterInfo> DB_CREATOR = new ImagePasterInfoDbCreator();
  public static final Parcelable.Creator<ImagePasterInfo> CREATOR = new ImagePasterInfoCreator();
  public String showUrl;
  public String pasterUrl;
  public String pasterId;
  public int appId;
  public int resourceId;
  public int patternId;
  public ArrayList<Float> matrixValue = new ArrayList();
  /**
   * This field and lastEffectRect, lastEffectBitmapSize and timestamp have no column, so writeTo
   * leaves them out. writeToParcel carries all of them except timestamp, and clone copies all
   * four.
   */
  public ArrayList<Float> matrixValueToBitmap = new ArrayList();
  public String resTraceInfo;
  public boolean isDownload;
  public String ownPasterSetId;
  public String ownCateId;
  public RectF lastEffectRect;
  public PointF lastEffectBitmapSize;
  public long timestamp;

  public ImagePasterInfo()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Fields that are not passed in keep their defaults: patternId 0, isDownload false, empty matrix
   * lists and null rects.
   */
  public ImagePasterInfo(String showUrl, String pasterUrl, String pasterId, int appId, int resourceId, int paramReserved)
  {
    this.showUrl = showUrl;
    this.pasterUrl = pasterUrl;
    this.pasterId = pasterId;
    this.appId = appId;
    this.resourceId = resourceId;
    this.pasterId = pasterId;
  }

  /**
   * Always returns a new list, which is empty for null input. Each element produces one
   * stPhotoPaster, null elements too, and a null element's paster has no paster_id set. For
   * example, [a, null] gives two entries, and only the first carries a's id.
   */
  public static ArrayList<stPhotoPaster> ImagePasterInfoConvertTostPhotoPaster(ArrayList<ImagePasterInfo> paramArrayList)
  {
    ArrayList<stPhotoPaster> localArrayList = new ArrayList<>();
    if (paramArrayList != null)
    {
      for (ImagePasterInfo localImagePasterInfo : paramArrayList)
      {
        stPhotoPaster localStPhotoPaster = new stPhotoPaster();
        if (localImagePasterInfo != null)
          localStPhotoPaster.paster_id = localImagePasterInfo.pasterId;
        if (localStPhotoPaster != null)
          localArrayList.add(localStPhotoPaster);
      }
    }
    return localArrayList;
  }

  @Override
  public void writeTo(ContentValues paramContentValues)
  {
    paramContentValues.put("showUrl", this.showUrl);
    paramContentValues.put("pasterUrl", this.pasterUrl);
    paramContentValues.put("pasterId", this.pasterId);
    paramContentValues.put("appId", Integer.valueOf(this.appId));
    paramContentValues.put("resourceId", Integer.valueOf(this.resourceId));
    paramContentValues.put("patternId", Integer.valueOf(this.patternId));
    // The bytes must be taken with marshall before recycle, because recycle hands the Parcel back
    // to the pool. Reading the column back needs unmarshall followed by readList to match
    // writeList.
    Parcel localParcel = Parcel.obtain();
    localParcel.writeList(this.matrixValue);
    byte[] bytes = localParcel.marshall();
    localParcel.recycle();
    paramContentValues.put("matrixValue", bytes);
    paramContentValues.put("resTraceInfo", this.resTraceInfo);
    // SQLite has no boolean storage class, so the Boolean is bound and stored as 1 or 0.
    paramContentValues.put("isDownload", Boolean.valueOf(this.isDownload));
    paramContentValues.put("ownPasterSetId", this.ownPasterSetId);
    paramContentValues.put("ownCateId", this.ownCateId);
  }

  /**
   * Only pasterId is compared, so two pasters with the same id but different URLs or matrices
   * count as equal. The receiver's pasterId must be non-null, or a NullPointerException is thrown.
   */
  @Override
  public boolean equals(Object obj)
  {
    boolean equal = true;
    if (this != obj)
    {
      if (obj == null)
      {
        equal = false;
      }
      else if (getClass() != obj.getClass())
      {
        equal = false;
      }
      else
      {
        ImagePasterInfo localImagePasterInfo = (ImagePasterInfo)obj;
        if (!this.pasterId.equals(localImagePasterInfo.pasterId))
          equal = false;
      }
    }
    return equal;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * The CREATOR must read the fields in exactly this order. The matrix lists go through
   * writeSerializable, which works because ArrayList is Serializable. The two rects may be null
   * because writeParcelable writes a marker for null. isDownload is written as the byte 1 or 0.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.showUrl);
    dest.writeString(this.pasterUrl);
    dest.writeString(this.pasterId);
    dest.writeInt(this.appId);
    dest.writeInt(this.resourceId);
    dest.writeInt(this.patternId);
    dest.writeSerializable(this.matrixValue);
    dest.writeSerializable(this.matrixValueToBitmap);
    dest.writeString(this.resTraceInfo);
    dest.writeByte((byte)(this.isDownload ? 1 : 0));
    dest.writeString(this.ownPasterSetId);
    dest.writeString(this.ownCateId);
    dest.writeParcelable(this.lastEffectRect, 0);
    dest.writeParcelable(this.lastEffectBitmapSize, 0);
  }

  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    // Builds a new instance field by field instead of calling super.clone.
    ImagePasterInfo localImagePasterInfo = new ImagePasterInfo();
    localImagePasterInfo.showUrl = this.showUrl;
    localImagePasterInfo.pasterUrl = this.pasterUrl;
    localImagePasterInfo.appId = this.appId;
    localImagePasterInfo.resourceId = this.resourceId;
    localImagePasterInfo.resTraceInfo = this.resTraceInfo;
    localImagePasterInfo.patternId = this.patternId;
    localImagePasterInfo.isDownload = this.isDownload;
    localImagePasterInfo.ownPasterSetId = this.ownPasterSetId;
    localImagePasterInfo.ownCateId = this.ownCateId;
    ArrayList localArrayList;
    int i;
    // The lists are copied element by element, so adding to or removing from the clone's lists
    // leaves the original's lists unchanged. The Float elements are immutable, so sharing them is
    // harmless.
    localArrayList = new ArrayList();
    for (i = 0; i < this.matrixValue.size(); i++)
      localArrayList.add(this.matrixValue.get(i));
    localImagePasterInfo.matrixValue = localArrayList;
    localArrayList = new ArrayList();
    for (i = 0; i < this.matrixValueToBitmap.size(); i++)
      localArrayList.add(this.matrixValueToBitmap.get(i));
    localImagePasterInfo.matrixValueToBitmap = localArrayList;
    localImagePasterInfo.pasterId = this.pasterId;
    localImagePasterInfo.timestamp = this.timestamp;
    // New RectF and PointF objects keep the clone's geometry independent of the original. A null
    // value stays null in the copy.
    if (this.lastEffectRect != null)
      localImagePasterInfo.lastEffectRect = new RectF(this.lastEffectRect);
    if (this.lastEffectBitmapSize != null)
      localImagePasterInfo.lastEffectBitmapSize = new PointF(this.lastEffectBitmapSize.x, this.lastEffectBitmapSize.y);
    return localImagePasterInfo;
  }

  /**
   * With a DB_CREATOR version of 3, for example, this returns "ImagePasterInfo_AttachInfo_3". A
   * new version therefore reads a different file, and values saved under the old version are no
   * longer found.
   */
  public static String getSharedPreferencesName()
  {
    return "ImagePasterInfo_AttachInfo_" + DB_CREATOR.getVersion();
  }

  public static void saveAttachInfo(String attachInfo)
  {
    SharedPreferences.Editor localEditor = BaseApplication.getContext().getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE).edit();
    localEditor.putString("attachinfo", attachInfo);
    // apply writes to disk asynchronously and is only available from API 9. Older systems fall
    // back to commit, which writes synchronously.
    if (Build.VERSION.SDK_INT >= 9)
      localEditor.apply();
    else
      localEditor.commit();
  }

  /**
   * Reads from the same file saveAttachInfo writes to, and returns "" when nothing has been saved
   * for the current version.
   */
  public static String getAttahcInfo()
  {
    return BaseApplication.getContext().getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE).getString("attachinfo", "");
  }
}
