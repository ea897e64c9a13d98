/*
 * Copies the gift part of a server cell into a parcelable holder. fromJceData builds it, sorting
 * the numbered picture urls into four fields and copying the id, name, type and texts as they are.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Iterator;
import java.util.Map;

import mqq.app.MobileQQ;

public class CellGiftInfo
  implements SmartParcelable
{

  @NeedParcel
  public String giftBackId;

  @NeedParcel
  public String giftDesc;

  @NeedParcel
  public String giftId;

  @NeedParcel
  public String giftName;

  @NeedParcel
  public String giftType;

  @NeedParcel
  public String giftUrl1;

  @NeedParcel
  public String giftUrl2;

  @NeedParcel
  public String giftUrl3;

  @NeedParcel
  public String giftUrl4;

  public CellGiftInfo()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Returns null when the cell or its gift part is null. Without a url map all four urls stay
   * null.
   */
  public static CellGiftInfo fromJceData(JceCellData data)
  {
    if ((data != null) && (data.gift != null))
    {
      CellGiftInfo info = new CellGiftInfo();
      if (data.gift.gifturl != null)
      {
        Iterator iterator = data.gift.gifturl.entrySet().iterator();
        while (iterator.hasNext())
        {
          Map.Entry entry = (Map.Entry)iterator.next();
          // Keys 1 to 4 pick the url field; any other key is skipped. Example: a map {2: "a.png",
          // 7: "b.png"} fills only giftUrl2, and giftUrl1, giftUrl3 and giftUrl4 remain null.
          switch (((Integer)entry.getKey()).intValue())
          {
          case 1:
            info.giftUrl1 = ((String)entry.getValue());
            break;
          case 2:
            info.giftUrl2 = ((String)entry.getValue());
            break;
          case 3:
            info.giftUrl3 = ((String)entry.getValue());
            break;
          case 4:
            info.giftUrl4 = ((String)entry.getValue());
          }
        }
      }
      info.giftBackId = data.gift.giftbackid;
      info.giftDesc = data.gift.giftdesc;
      info.giftId = data.gift.giftid;
      info.giftName = data.gift.giftname;
      info.giftType = data.gift.gifttype;
      return info;
    }
    return null;
  }
}
