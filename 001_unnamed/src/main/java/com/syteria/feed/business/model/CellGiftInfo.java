/*
 * Turns the gift part of a server cell into a flat parcelable holder. create copies the gift's
 * name, type, id, description and back id and spreads its url map over four numbered url fields.
 * writeToParcel writes these nine strings in a fixed order, and the creator must read them back in
 * that same order.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.JceCellData;

import java.util.Map;
import java.util.Set;

import unnamed.CellGiftInfoCreator;

public class CellGiftInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellGiftInfoCreator();
  public String giftBackId;
  public String giftDesc;
  public String giftId;
  public String giftName;
  public String giftType;
  public String giftUrl1;
  public String giftUrl2;
  public String giftUrl3;
  public String giftUrl4;

  /**
   * Returns null when the cell or its gift part is null; otherwise every field comes from
   * data.gift.
   */
  public static CellGiftInfo create(JceCellData data)
  {
    CellGiftInfo info;
    if ((data == null) || (data.gift == null))
    {
      info = null;
    }
    else
    {
      info = new CellGiftInfo();
      Map giftUrls = data.gift.gifturl;
      // A null url map leaves all four url fields null, but the name, type, id, description and
      // back id below are still copied.
      if (giftUrls != null)
        // the map key selects which of the four url slots is filled
        for (Map.Entry entry : (Set<Map.Entry>) giftUrls.entrySet())
        {
          // Keys outside 1 to 4 are ignored, so a map {1: "a", 7: "b"} fills only giftUrl1 and
          // leaves the other three null.
          switch ((Integer) entry.getKey())
          {
          default:
            break;
          case 1:
            info.giftUrl1 = ((String) entry.getValue());
            break;
          case 2:
            info.giftUrl2 = ((String) entry.getValue());
            break;
          case 3:
            info.giftUrl3 = ((String) entry.getValue());
            break;
          case 4:
            info.giftUrl4 = ((String) entry.getValue());
          }
        }
      info.giftBackId = data.gift.giftbackid;
      info.giftDesc = data.gift.giftdesc;
      info.giftId = data.gift.giftid;
      info.giftName = data.gift.giftname;
      info.giftType = data.gift.gifttype;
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
    // The write order (four urls, then name, type, id, description, back id) differs from create's
    // order; the creator must follow this one or the fields shift.
    parcel.writeString(this.giftUrl1);
    parcel.writeString(this.giftUrl2);
    parcel.writeString(this.giftUrl3);
    parcel.writeString(this.giftUrl4);
    parcel.writeString(this.giftName);
    parcel.writeString(this.giftType);
    parcel.writeString(this.giftId);
    parcel.writeString(this.giftDesc);
    parcel.writeString(this.giftBackId);
  }
}
