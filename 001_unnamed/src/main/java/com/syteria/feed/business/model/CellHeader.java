/*
 * Parcelable header cell that holds a type and a year copied from the headerCell of a JceCellData;
 * writeToParcel writes type then year, the order the creator must read.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.JceCellData;

import unnamed.CellHeaderCreator;

public class CellHeader
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellHeaderCreator();
  public int type = 0;
  public int year = 0;

  /**
   * Returns null when the data or its headerCell is null; otherwise copies both values.
   */
  public static CellHeader fromCellData(JceCellData paramJceCellData)
  {
    CellHeader localCellHeader;
    if ((paramJceCellData == null) || (paramJceCellData.headerCell == null))
    {
      localCellHeader = null;
    }
    else
    {
      localCellHeader = new CellHeader();
      localCellHeader.type = paramJceCellData.headerCell.type;
      localCellHeader.year = paramJceCellData.headerCell.tih_year;
    }
    return localCellHeader;
  }

  public int describeContents()
  {
    return 0;
  }

  public int getYear()
  {
    return this.year;
  }

  /**
   * Any nonzero type counts, negative values included.
   */
  public boolean isTyped()
  {
    return this.type != 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.type);
    dest.writeInt(this.year);
  }
}
