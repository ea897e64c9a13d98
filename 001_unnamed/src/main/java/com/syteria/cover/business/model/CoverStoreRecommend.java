/*
 * One entry of the cover store's recommendation list, holding either a single cover item (type 0)
 * or a whole category (type 2), plus the image shown for it. createFromProtocolData picks which
 * field to fill from the server type. createFromProtocolDataList applies it across a list and
 * drops entries for which it returns null. Reading from and writing to a Parcel both cover
 * coverItem, imageUrl, category and type, in that order.
 */
package com.syteria.cover.business.model;

import NS_MOBILE_MAIN_PAGE.CoverRecommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CoverStoreRecommendCreator;

public class CoverStoreRecommend
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CoverStoreRecommendCreator();
  /**
   * Filled only for type 0, and null for type 2.
   */
  public CoverCaregoryCacheData.CoverItemCache coverItem;
  /**
   * Filled only for type 2, and null for type 0.
   */
  public CoverCategoryCache category;
  public String imageUrl;
  public int type;
  /** The page a type-4 recommendation opens; the protocol's CoverRecommend carries none, so it is set only by code that builds one. */
  public String jumpUrl;

  public CoverStoreRecommend(Parcel paramParcel, CoverStoreRecommendCreator paramCreator)
  {
    this(paramParcel);
  }

  /**
   * Mirrors writeToParcel. readParcelable reads the class name written before each object, so a
   * null coverItem or category comes back as null.
   */
  private CoverStoreRecommend(Parcel paramParcel)
  {
    this.coverItem = ((CoverCaregoryCacheData.CoverItemCache)paramParcel.readParcelable(getClass().getClassLoader()));
    this.imageUrl = paramParcel.readString();
    this.category = ((CoverCategoryCache)paramParcel.readParcelable(getClass().getClassLoader()));
    this.type = paramParcel.readInt();
  }

  private CoverStoreRecommend(CoverCaregoryCacheData.CoverItemCache coverItem, String imageUrl, CoverCategoryCache category, int type)
  {
    this.coverItem = coverItem;
    this.imageUrl = imageUrl;
    this.category = category;
    this.type = type;
  }

  /**
   * Returns null when there is nothing to show: no entry, or no image URLs. Types other than 0 and
   * 2 also give null. When there are several image URLs, only the first is kept.
   */
  public static CoverStoreRecommend createFromProtocolData(CoverRecommend paramCoverRecommend)
  {
    if ((paramCoverRecommend == null) || (paramCoverRecommend.imageUrls == null) || (paramCoverRecommend.imageUrls.size() == 0))
      return null;
    if (paramCoverRecommend.type == 2)
    {
      // A type-2 entry with no category data still yields a recommendation, with category set to
      // null.
      CoverCategoryCache localCoverCategoryCache = CoverCategoryCache.createFrom(paramCoverRecommend.zhuanti);
      return new CoverStoreRecommend(null, paramCoverRecommend.imageUrls.get(0), localCoverCategoryCache, 2);
    }
    if (paramCoverRecommend.type == 0)
      return new CoverStoreRecommend(CoverCaregoryCacheData.CoverItemCache.createCoverItemCache(paramCoverRecommend.item), paramCoverRecommend.imageUrls.get(0), null, 0);
    return null;
  }

  /**
   * Never returns null; a null input list gives an empty list. For example, three entries of types
   * 0, 2 and 5, all with images, give a two-element list in the original order.
   */
  public static ArrayList createFromProtocolDataList(List paramList)
  {
    ArrayList localArrayList = new ArrayList();
    if (paramList != null)
    {
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        CoverStoreRecommend localCoverStoreRecommend = createFromProtocolData((CoverRecommend)localIterator.next());
        if (localCoverStoreRecommend != null)
          localArrayList.add(localCoverStoreRecommend);
      }
    }
    return localArrayList;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeParcelable(this.coverItem, flags);
    dest.writeString(this.imageUrl);
    dest.writeParcelable(this.category, flags);
    dest.writeInt(this.type);
  }
}
