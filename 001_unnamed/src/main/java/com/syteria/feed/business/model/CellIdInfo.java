/*
 * Copies the id part of a server cell, its cell id and sub id, into a parcelable holder. create
 * returns null when the cell or its id part is missing, and writeToParcel writes cellId before
 * subId, the order the creator reads them.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.JceCellData;

import unnamed.CellIdInfoCreator;

public class CellIdInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellIdInfoCreator();
  public String cellId;
  public String subId;

  public static CellIdInfo create(JceCellData data)
  {
    CellIdInfo info;
    if ((data == null) || (data.id == null))
    {
      info = null;
    }
    else
    {
      info = new CellIdInfo();
      info.cellId = data.id.cellid;
      info.subId = data.id.subid;
    }
    return info;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.cellId);
    parcel.writeString(this.subId);
  }
}
