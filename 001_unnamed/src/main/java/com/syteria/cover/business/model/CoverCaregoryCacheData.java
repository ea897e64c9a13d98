/*
 * Turns a cover category from the server (CoverCate) into one database cache row.
 * createFromResponse copies the response fields and converts each CoverItem with the nested
 * CoverItemCache helpers. writeTo then puts the scalar fields into ContentValues under the
 * column-name constants and adds the item list as Parcel-marshalled bytes under "ITEMS".
 * CoverItemCache is the Parcelable form of one cover item; its writeToParcel and readFromParcel
 * must keep one field order, because that order is the layout of every element in the blob.
 */
package com.syteria.cover.business.model;

import NS_MOBILE_MAIN_PAGE.CoverCate;

import android.content.ContentValues;
import android.os.Parcel;

import cooperation.qzone.model.DbCacheData;

import java.util.ArrayList;

import unnamed.CaregoryCacheDataCreator;
import NS_MOBILE_COVER_DATE.CoverPackageInfo;
import NS_MOBILE_MAIN_PAGE.CoverItem;
import android.os.Parcelable;
import cooperation.qzone.model.CoverCacheData;
import java.util.Iterator;
import unnamed.CoverItemCacheCreator;

public class CoverCaregoryCacheData extends DbCacheData
{
  /**
   * Each column-name constant has a TYPE_ partner giving its SQLite column type. writeTo repeats
   * the same name strings as literals, so renaming a column means changing both places.
   */
  public static final String ATTACHINFO = "attachInfo";
  public static final String CATEGORID = "categoryId";
  public static final String CATEGORTYPE = "categoryType";
  public static final String DESCRIPTION = "description";
  public static final DbCacheData.DbCreator DB_CREATOR = new CaregoryCacheDataCreator();
  public static final String IHASMORE = "hasMore";
  public static final String ITEMS = "ITEMS";
  public static final String MAMYBITS = "manybits";
  public static final String NAME = "name";
  public static final String SHOW_COUNT = "showCount";
  public static final String TOTALCOUNT = "totalCount";
  public static final String TYPE_ATTACHINFO = "TEXT";
  public static final String TYPE_CATEGORID = "TEXT";
  public static final String TYPE_CATEGORTYPE = "INTEGER";
  public static final String TYPE_DESCRIPTION = "TEXT";
  public static final String TYPE_IHASMORE = "INTEGER";
  public static final String TYPE_ITEMS = "BLOB";
  public static final String TYPE_MAMYBITS = "INTEGER";
  public static final String TYPE_NAME = "TEXT";
  public static final String TYPE_SHOW_COUNT = "INTEGER";
  public static final String TYPE_TOTALCOUNT = "INTEGER";
  public static final String TYPE_ZHUANTIBANNERURL = "TEXT";
  public static final String TYPE_ZHUANTITHUMBURL = "TEXT";
  public static final int VERSION = 6;
  public static final String ZHUANTIBANNERURL = "zhuantiBannerUrl";
  public static final String ZHUANTITHUMBURL = "zhuantiThumbUrl";
  public String attachInfo;
  public int categoryType;
  public String categoryid;
  /**
   * Stored as INTEGER: writeTo writes 1 for true and 0 for false. createFromResponse treats only a
   * response value of 1 as true, so 2 or -1 both become false.
   */
  public boolean hasMore;
  /**
   * Holds CoverItemCache elements, or null when the response had no item list. writeTo marshals it
   * as it is into the ITEMS blob.
   */
  public ArrayList items;
  public int manyBits;
  public String zhuantiBannerUrl;
  public String zhuantiThumbUrl;
  public String name = "";
  public int showCount = 0;
  public int totalCount;
  public String description;

  public CoverCaregoryCacheData()
  {
    this.items = null;
  }

  /**
   * Returns null for a null response. Otherwise it copies the fields one to one, renaming id to
   * categoryid and type to categoryType.
   */
  public static CoverCaregoryCacheData createFromResponse(CoverCate paramCoverCate)
  {
    if (paramCoverCate == null)
      return null;
    CoverCaregoryCacheData localCoverCaregoryCacheData = new CoverCaregoryCacheData();
    localCoverCaregoryCacheData.name = paramCoverCate.name;
    localCoverCaregoryCacheData.showCount = paramCoverCate.showCount;
    localCoverCaregoryCacheData.attachInfo = paramCoverCate.attachInfo;
    localCoverCaregoryCacheData.hasMore = paramCoverCate.hasMore == 1;
    localCoverCaregoryCacheData.totalCount = paramCoverCate.totalCount;
    localCoverCaregoryCacheData.categoryid = paramCoverCate.id;
    // Null when the response has no item list, and an empty list when the response list is empty.
    localCoverCaregoryCacheData.items = CoverCaregoryCacheData.CoverItemCache.createCoverItemCacheList(paramCoverCate.items);
    localCoverCaregoryCacheData.description = paramCoverCate.description;
    localCoverCaregoryCacheData.categoryType = paramCoverCate.type;
    localCoverCaregoryCacheData.zhuantiThumbUrl = paramCoverCate.zhuanTiThumbUrl;
    localCoverCaregoryCacheData.zhuantiBannerUrl = paramCoverCate.zhuanTiBannerUrl;
    localCoverCaregoryCacheData.manyBits = paramCoverCate.manyBits;
    return localCoverCaregoryCacheData;
  }

  /**
   * Fills one cache row with eleven scalar columns, then adds the items list, marshalled into a
   * byte array, under "ITEMS".
   */
  @Override
  public void writeTo(ContentValues paramContentValues)
  {
    paramContentValues.put("name", this.name);
    paramContentValues.put("showCount", Integer.valueOf(this.showCount));
    paramContentValues.put("attachInfo", this.attachInfo);
    paramContentValues.put("hasMore", Integer.valueOf(this.hasMore ? 1 : 0));
    paramContentValues.put("totalCount", Integer.valueOf(this.totalCount));
    paramContentValues.put("categoryId", this.categoryid);
    paramContentValues.put("description", this.description);
    paramContentValues.put("categoryType", Integer.valueOf(this.categoryType));
    paramContentValues.put("zhuantiThumbUrl", this.zhuantiThumbUrl);
    paramContentValues.put("zhuantiBannerUrl", this.zhuantiBannerUrl);
    paramContentValues.put("manybits", Integer.valueOf(this.manyBits));
    // A pooled Parcel serves as a scratch buffer. writeList writes the list length (or -1 when
    // items is null) and then each element tagged with its class name, so reading the blob back
    // needs a class loader that can see CoverItemCache.
    Parcel localParcel = Parcel.obtain();
    localParcel.setDataPosition(0);
    localParcel.writeList(this.items);
    // marshall copies the bytes out before recycle returns the Parcel to the pool; the Parcel must
    // not be touched after recycle.
    byte[] bytes = localParcel.marshall();
    localParcel.recycle();
    paramContentValues.put("ITEMS", bytes);
  }

/**
 * Parcelable snapshot of one cover item. Its fields start with non-null defaults ("" and 0, and an
 * empty imageUrls list); only packages stays null until an item that has packages is converted.
 */
public static class CoverItemCache
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CoverItemCacheCreator();
  public ArrayList packages;
  public String id = "";
  public String type = "";
  public ArrayList imageUrls = new ArrayList();
  public String thumbUrl = "";
  public int isVip = 0;
  public int initIndex = 0;
  public String name = "";
  public String size = "";
  public int isFree = 0;
  public String description = "";

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Converts a server item list in order, presizing the result to the input size, and returns null
   * for a null list. createCoverItemCache reads each element's fields directly, so each element is
   * expected to be a non-null CoverItem.
   */
  public static ArrayList createCoverItemCacheList(ArrayList paramArrayList)
  {
    if (paramArrayList == null)
      return null;
    ArrayList localArrayList = new ArrayList(paramArrayList.size());
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
      localArrayList.add(createCoverItemCache((CoverItem)localIterator.next()));
    return localArrayList;
  }

  /**
   * Copies the item's scalar fields, then copies imageUrls into a fresh list so later changes to
   * the response list do not reach the cache. When the response has no imageUrls, the default
   * empty list stays.
   */
  public static CoverCaregoryCacheData.CoverItemCache createCoverItemCache(CoverItem paramCoverItem)
  {
    CoverCaregoryCacheData.CoverItemCache localCoverItemCache = new CoverCaregoryCacheData.CoverItemCache();
    localCoverItemCache.id = paramCoverItem.id;
    localCoverItemCache.initIndex = paramCoverItem.initIndex;
    localCoverItemCache.isVip = paramCoverItem.isVip;
    localCoverItemCache.type = paramCoverItem.type;
    localCoverItemCache.thumbUrl = paramCoverItem.thumbUrl;
    localCoverItemCache.name = paramCoverItem.name;
    if (paramCoverItem.imageUrls != null)
    {
      localCoverItemCache.imageUrls = new ArrayList();
      localCoverItemCache.imageUrls.addAll(paramCoverItem.imageUrls);
    }
    // Each CoverPackageInfo becomes a CoverCacheData.PackageInfo, copying md5, the package URL,
    // the preview picture and the weather field. With no packages in the response, packages stays
    // null rather than empty.
    if (paramCoverItem.packages != null)
    {
      localCoverItemCache.packages = new ArrayList();
      Iterator localIterator = ((ArrayList)paramCoverItem.packages).iterator();
      while (localIterator.hasNext())
      {
        CoverPackageInfo localCoverPackageInfo = (CoverPackageInfo)localIterator.next();
        CoverCacheData.PackageInfo localPackageInfo = new CoverCacheData.PackageInfo();
        localPackageInfo.md5 = localCoverPackageInfo.md5;
        localPackageInfo.packageUrl = localCoverPackageInfo.PackageUrl;
        localPackageInfo.prePic = localCoverPackageInfo.prePic;
        localPackageInfo.weather = localCoverPackageInfo.weather;
        localCoverItemCache.packages.add(localPackageInfo);
      }
    }
    localCoverItemCache.isFree = paramCoverItem.isFree;
    localCoverItemCache.size = paramCoverItem.size;
    localCoverItemCache.description = paramCoverItem.description;
    return localCoverItemCache;
  }

  /**
   * The field order here is the wire layout: id, type, imageUrls, thumbUrl, isVip, initIndex,
   * name, packages, size, isFree, description. readFromParcel reads the same sequence, so a field
   * added to one must go at the same spot in the other.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.id);
    dest.writeString(this.type);
    dest.writeStringList(this.imageUrls);
    dest.writeString(this.thumbUrl);
    dest.writeInt(this.isVip);
    dest.writeInt(this.initIndex);
    dest.writeString(this.name);
    // writeList tags each PackageInfo with its class name so that readFromParcel can rebuild it
    // through a class loader.
    dest.writeList(this.packages);
    dest.writeString(this.size);
    dest.writeInt(this.isFree);
    dest.writeString(this.description);
  }

  /**
   * Fills this instance in place. readStringList adds into the existing imageUrls list, so
   * imageUrls must not be null when this is called.
   */
  public void readFromParcel(Parcel paramParcel)
  {
    this.id = paramParcel.readString();
    this.type = paramParcel.readString();
    paramParcel.readStringList(this.imageUrls);
    this.thumbUrl = paramParcel.readString();
    this.isVip = paramParcel.readInt();
    this.initIndex = paramParcel.readInt();
    this.name = paramParcel.readString();
    // Uses this class's loader to resolve the PackageInfo class names that writeList wrote.
    this.packages = paramParcel.readArrayList(getClass().getClassLoader());
    this.size = paramParcel.readString();
    this.isFree = paramParcel.readInt();
    this.description = paramParcel.readString();
  }
}
}
