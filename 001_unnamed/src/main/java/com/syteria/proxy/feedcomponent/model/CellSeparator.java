/*
 * Holds a feed cell's separator: a picture URL and size, plus an action type and URL. fromCellData
 * copies these from the separator part of a JceCellData, and writeToParcel flattens them into a
 * Parcel.
 */
package com.syteria.proxy.feedcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.CellSeparatorCreator;

public class CellSeparator
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellSeparatorCreator();
  public int actionType = 0;
  public String actionUrl = "";
  public String picUrl = "";
  public int pic_height = 0;
  public int pic_width = 0;

  public CellSeparator()
  {
    // Construction prints a class object to standard output only when this static flag is set;
    // otherwise the fields just keep the defaults above.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  public static CellSeparator fromCellData(JceCellData paramJceCellData)
  {
    // Missing cell data or a missing separator part gives null, not a default separator, so
    // callers must check the result.
    if ((paramJceCellData == null) || (paramJceCellData.separator == null)) {
      return null;
    }
    CellSeparator localCellSeparator = new CellSeparator();
    localCellSeparator.picUrl = paramJceCellData.separator.pic_url;
    localCellSeparator.actionUrl = paramJceCellData.separator.action_url;
    localCellSeparator.actionType = paramJceCellData.separator.action_type;
    localCellSeparator.pic_height = paramJceCellData.separator.pic_height;
    localCellSeparator.pic_width = paramJceCellData.separator.pic_width;
    return localCellSeparator;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // This order is the wire format: two strings, then actionType, height and width. A reader must
    // take them back in the same order.
    dest.writeString(this.picUrl);
    dest.writeString(this.actionUrl);
    dest.writeInt(this.actionType);
    dest.writeInt(this.pic_height);
    dest.writeInt(this.pic_width);
  }
}
