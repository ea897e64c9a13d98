/*
 * Parcelable form of a cover category, built either from a server CoverCate by createFrom or from
 * a Parcel through the creator, and written back by writeToParcel. Unlike CoverCaregoryCacheData,
 * it keeps hasMore as the raw int and does not leave items null: both builders add into the list
 * created when the field is initialised. The Parcel constructor and writeToParcel must agree on
 * one field order.
 */
package com.syteria.cover.business.model;

import NS_MOBILE_MAIN_PAGE.CoverCate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.CoverCategoryCacheCreator;

public class CoverCategoryCache
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CoverCategoryCacheCreator();
  public String name = "";
  public int showCount = 0;
  /**
   * Starts as an empty list. The builders add to it instead of replacing it, so when there are no
   * items readers see an empty list rather than null.
   */
  public ArrayList items = new ArrayList();
  public String attachInfo;
  public int hasMore = 0;
  public String categoryId;
  public int totalCount;
  public String description;
  public String zhuantiThumbUrl;
  public int categoryType;
  public int manyBits;
  public String zhuantiBannerUrl;

  /**
   * Public entry point for CoverCategoryCacheCreator; it only delegates to the private Parcel
   * constructor.
   */
  public CoverCategoryCache(Parcel paramParcel, CoverCategoryCacheCreator paramCreator)
  {
    this(paramParcel);
  }

  private CoverCategoryCache()
  {
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them. Items come back as a typed
   * list through the CoverItemCache creator.
   */
  private CoverCategoryCache(Parcel paramParcel)
  {
    this.name = paramParcel.readString();
    this.showCount = paramParcel.readInt();
    ArrayList localArrayList = paramParcel.createTypedArrayList(CoverCaregoryCacheData.CoverItemCache.CREATOR);
    // createTypedArrayList returns null when a null list was written, and in that case items stays
    // empty.
    if (localArrayList != null)
      this.items.addAll(localArrayList);
    this.attachInfo = paramParcel.readString();
    this.hasMore = paramParcel.readInt();
    this.totalCount = paramParcel.readInt();
    this.categoryId = paramParcel.readString();
    this.description = paramParcel.readString();
    this.categoryType = paramParcel.readInt();
    this.zhuantiThumbUrl = paramParcel.readString();
    this.zhuantiBannerUrl = paramParcel.readString();
    this.manyBits = paramParcel.readInt();
  }

  /**
   * Returns null for a null category. A category whose item list is null keeps its empty items
   * list. hasMore is copied unchanged, so a response value of 2 stays 2.
   */
  public static CoverCategoryCache createFrom(CoverCate paramCoverCate)
  {
    if (paramCoverCate == null)
      return null;
    CoverCategoryCache localCoverCategoryCache = new CoverCategoryCache();
    localCoverCategoryCache.name = paramCoverCate.name;
    localCoverCategoryCache.showCount = paramCoverCate.showCount;
    ArrayList localArrayList = CoverCaregoryCacheData.CoverItemCache.createCoverItemCacheList(paramCoverCate.items);
    if (localArrayList != null)
      localCoverCategoryCache.items.addAll(localArrayList);
    localCoverCategoryCache.attachInfo = paramCoverCate.attachInfo;
    localCoverCategoryCache.hasMore = paramCoverCate.hasMore;
    localCoverCategoryCache.totalCount = paramCoverCate.totalCount;
    localCoverCategoryCache.categoryId = paramCoverCate.id;
    localCoverCategoryCache.description = paramCoverCate.description;
    localCoverCategoryCache.categoryType = paramCoverCate.type;
    localCoverCategoryCache.zhuantiThumbUrl = paramCoverCate.zhuanTiThumbUrl;
    localCoverCategoryCache.zhuantiBannerUrl = paramCoverCate.zhuanTiBannerUrl;
    localCoverCategoryCache.manyBits = paramCoverCate.manyBits;
    return localCoverCategoryCache;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.name);
    dest.writeInt(this.showCount);
    // writeTypedList writes each element's own fields without a class name, so every element must
    // be a CoverItemCache for the creator on the reading side to rebuild it.
    dest.writeTypedList(this.items);
    dest.writeString(this.attachInfo);
    dest.writeInt(this.hasMore);
    dest.writeInt(this.totalCount);
    dest.writeString(this.categoryId);
    dest.writeString(this.description);
    dest.writeInt(this.categoryType);
    dest.writeString(this.zhuantiThumbUrl);
    dest.writeString(this.zhuantiBannerUrl);
    dest.writeInt(this.manyBits);
  }
}
