/*
 * Parcelable holder of a count and a list built from the picTextCell of a JceCellData, with each
 * raw element converted through FeedDataConvertHelper.convertPicText; the count and the list are
 * parcelled in that order.
 */
package com.syteria.feed.business.model;

import NS_MOBILE_FEEDS.st_pic_text;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.JceCellData;

import java.util.ArrayList;

import unnamed.CellPicTextCreator;

public class CellPicText
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellPicTextCreator();
  public int count = 0;
  public ArrayList picTexts = null;

  /**
   * Returns null when the data or its picTextCell is null. count comes from data_num and is not
   * checked against the list size, and picTexts stays null when data_list is null.
   */
  public static CellPicText fromCellData(JceCellData paramJceCellData)
  {
    CellPicText localCellPicText;
    if ((paramJceCellData == null) || (paramJceCellData.picTextCell == null))
    {
      localCellPicText = null;
    }
    else
    {
      localCellPicText = new CellPicText();
      localCellPicText.count = paramJceCellData.picTextCell.data_num;
      if (paramJceCellData.picTextCell.data_list != null)
      {
        localCellPicText.picTexts = new ArrayList();
        int i = paramJceCellData.picTextCell.data_list.size();
        for (int j = 0; j < i; j++)
          localCellPicText.picTexts.add(FeedDataConvertHelper.convertPicText(paramJceCellData.picTextCell.data_list.get(j)));
      }
    }
    return localCellPicText;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * The creator must read the count first and the list second; writeList also accepts a null list.
   */
  public void writeData(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.count);
    paramParcel.writeList(this.picTexts);
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    writeData(dest, flags);
  }
}
