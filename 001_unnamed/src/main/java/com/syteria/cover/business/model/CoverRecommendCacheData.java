/*
 * Caches the store's recommendation list as a single database row whose only column, "ITEMS", is a
 * BLOB. createFromResponse converts the server list through CoverStoreRecommend, which drops
 * entries it cannot use, and writeTo marshals the resulting list into bytes.
 */
package com.syteria.cover.business.model;

import android.content.ContentValues;
import android.os.Parcel;

import cooperation.qzone.model.DbCacheData;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoverRecommendCacheDataCreator;

public class CoverRecommendCacheData extends DbCacheData
{
  public static final String ITEMS = "ITEMS";
  public static final String TYPE_ITEMS = "BLOB";
  public static final int VERSION = 2;
  public static final DbCacheData.DbCreator DB_CREATOR = new CoverRecommendCacheDataCreator();
  public ArrayList items;

  /**
   * A null list gives null. Any non-null list gives a non-null items list, which is empty when
   * every entry is dropped.
   */
  public static CoverRecommendCacheData createFromResponse(List paramList)
  {
    if (paramList == null)
      return null;
    CoverRecommendCacheData localCoverRecommendCacheData = new CoverRecommendCacheData();
    localCoverRecommendCacheData.items = CoverStoreRecommend.createFromProtocolDataList(paramList);
    return localCoverRecommendCacheData;
  }

  @Override
  public void writeTo(ContentValues paramContentValues)
  {
    // Uses the same scratch-Parcel steps as the category cache: each element is written with its
    // class name, and marshall runs before recycle.
    Parcel localParcel = Parcel.obtain();
    localParcel.setDataPosition(0);
    localParcel.writeList(this.items);
    byte[] bytes = localParcel.marshall();
    localParcel.recycle();
    paramContentValues.put("ITEMS", bytes);
  }
}
