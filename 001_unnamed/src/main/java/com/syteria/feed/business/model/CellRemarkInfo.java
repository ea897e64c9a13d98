/*
 * Copies a feed's remark cell, meaning the remark text, its up and down variants and a time, into
 * a parcelable. It can also register a text area for the down variant with the AreaManager
 * singleton. Only remark, remarkUp, remarkDown and time are written to the parcel.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.JceCellData;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.comment.AreaManager;

import unnamed.CellRemarkInfoCreator;

public class CellRemarkInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellRemarkInfoCreator();
  private static final String REMARK_TAB = "remark";
  public String remark;
  public String remarkDown;
  public String remarkKey;
  public String remarkUp;
  public int time;
  /** Of a feed written on this device: when its photo was taken (milliseconds) and where (place name), from the location map. Not parcelled. */
  public long captureTime;
  public String geoName;
  
  /**
   * Returns null when the data or its remark cell is missing; remarkKey stays unset until
   * setRemarkArea runs.
   */
  public static CellRemarkInfo create(JceCellData data)
  {
    CellRemarkInfo info;
    if ((data != null) && (data.remarkCell != null))
    {
      info = new CellRemarkInfo();
      info.remark = data.remarkCell.remark;
      info.remarkUp = data.remarkCell.remark_up;
      info.remarkDown = data.remarkCell.remark_down;
      info.time = data.remarkCell.time;
    }
    else
    {
      info = null;
    }
    return info;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Does nothing when remarkDown is empty. Otherwise the key is the prefix plus "remark", so
   * "f12_" gives "f12_remark", and a simple text area showing remarkDown is created under that
   * key.
   */
  public void setRemarkArea(String keyPrefix, boolean reserved)
  {
    if (!TextUtils.isEmpty(this.remarkDown))
    {
      StringBuilder builder = new StringBuilder();
      builder.append(keyPrefix);
      if (!TextUtils.isEmpty(this.remarkDown))
      {
        builder.append("remark");
        this.remarkKey = builder.toString();
        AreaManager.getInstance().createSimpleTextArea(AreaLayoutParams.getDefaultParams(), this.remarkDown, this.remarkKey);
        builder.delete(keyPrefix.length() - 1, builder.length());
      }
    }
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.remark);
    parcel.writeString(this.remarkUp);
    parcel.writeString(this.remarkDown);
    parcel.writeInt(this.time);
  }
}
