package com.syteria.cover.business.model;

import NS_MOBILE_COVER_DATE.CoverPackageInfo;

import NS_MOBILE_MAIN_PAGE.CoverItem;

import android.os.Parcel;
import android.os.Parcelable;

import cooperation.qzone.model.CoverCacheData;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.CoverItemCacheCreator;

/**
 * Parcelable snapshot of one cover item. It is the element type of the ITEMS blob and of
 * CoverCategoryCache.items.
 */
public class CoverCaregoryCacheData$CoverItemCache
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
   * Null in gives null out. Otherwise there is one entry per input element, in the same order.
   * Elements must be non-null CoverItem objects, or the cast or the copy throws.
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
   * paramCoverItem must be non-null. imageUrls and packages are copied into new lists, so later
   * changes to the response lists do not reach the cache.
   */
  public static CoverCaregoryCacheData$CoverItemCache createCoverItemCache(CoverItem paramCoverItem)
  {
    CoverCaregoryCacheData$CoverItemCache localCoverItemCache = new CoverCaregoryCacheData$CoverItemCache();
    localCoverItemCache.id = paramCoverItem.id;
    localCoverItemCache.initIndex = paramCoverItem.initIndex;
    localCoverItemCache.isVip = paramCoverItem.isVip;
    localCoverItemCache.type = paramCoverItem.type;
    localCoverItemCache.thumbUrl = paramCoverItem.thumbUrl;
    localCoverItemCache.name = paramCoverItem.name;
    // When the server sends no image list, the empty default list is kept, so imageUrls is never
    // null.
    if (paramCoverItem.imageUrls != null)
    {
      localCoverItemCache.imageUrls = new ArrayList();
      localCoverItemCache.imageUrls.addAll(paramCoverItem.imageUrls);
    }
    if (paramCoverItem.packages != null)
    {
      localCoverItemCache.packages = new ArrayList();
      Iterator localIterator = ((ArrayList)paramCoverItem.packages).iterator();
      while (localIterator.hasNext())
      {
        CoverPackageInfo localCoverPackageInfo = (CoverPackageInfo)localIterator.next();
        // Protocol package entries are converted to CoverCacheData.PackageInfo. Readers of
        // packages see that type, not CoverPackageInfo.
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

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // This order must match readFromParcel exactly. Adding or moving a field on one side only
    // shifts every later read.
    paramParcel.writeString(this.id);
    paramParcel.writeString(this.type);
    paramParcel.writeStringList(this.imageUrls);
    paramParcel.writeString(this.thumbUrl);
    paramParcel.writeInt(this.isVip);
    paramParcel.writeInt(this.initIndex);
    paramParcel.writeString(this.name);
    paramParcel.writeList(this.packages);
    paramParcel.writeString(this.size);
    paramParcel.writeInt(this.isFree);
    paramParcel.writeString(this.description);
  }

  public void readFromParcel(Parcel paramParcel)
  {
    this.id = paramParcel.readString();
    this.type = paramParcel.readString();
    // readStringList fills the existing list instead of returning a new one, so imageUrls must
    // already be non-null here.
    paramParcel.readStringList(this.imageUrls);
    this.thumbUrl = paramParcel.readString();
    this.isVip = paramParcel.readInt();
    this.initIndex = paramParcel.readInt();
    this.name = paramParcel.readString();
    // A null packages list written by writeList reads back as null. PackageInfo must be loadable
    // through this class loader.
    this.packages = paramParcel.readArrayList(getClass().getClassLoader());
    this.size = paramParcel.readString();
    this.isFree = paramParcel.readInt();
    this.description = paramParcel.readString();
  }
}
