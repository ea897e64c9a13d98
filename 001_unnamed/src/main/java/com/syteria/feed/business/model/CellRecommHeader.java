/*
 * Holds the left title, right title and button type of a feed's recommend-header cell; create
 * builds it, and it is written in the order leftTitle, btnType, rightTitle.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.JceCellData;

import unnamed.CellRecommHeaderCreator;

public class CellRecommHeader
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellRecommHeaderCreator();
  public byte btnType;
  public String leftTitle;
  public String rightTitle;
  
  public CellRecommHeader()
  {
    this.leftTitle = "";
    this.btnType = 0;
    this.rightTitle = "";
  }
  
  /**
   * Returns null when the data or its header cell is missing. Otherwise the constructor's empty
   * defaults are replaced with the source values, which may be null.
   */
  public static CellRecommHeader create(JceCellData data)
  {
    CellRecommHeader header;
    if ((data != null) && (data.recommHeaderCell != null))
    {
      header = new CellRecommHeader();
      header.leftTitle = data.recommHeaderCell.left_title;
      header.btnType = data.recommHeaderCell.btn_type;
      header.rightTitle = data.recommHeaderCell.right_title;
    }
    else
    {
      header = null;
    }
    return header;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * True if either title is non-empty or btnType is non-zero. For example, null titles with
   * btnType 0 give false, while the same titles with btnType 1 give true.
   */
  public boolean hasContent()
  {
    return (!TextUtils.isEmpty(this.leftTitle)) || (!TextUtils.isEmpty(this.rightTitle)) || (this.btnType != 0);
  }
  
  public void writeFields(Parcel parcel)
  {
    parcel.writeString(this.leftTitle);
    parcel.writeByte(this.btnType);
    parcel.writeString(this.rightTitle);
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    writeFields(parcel);
  }
}
