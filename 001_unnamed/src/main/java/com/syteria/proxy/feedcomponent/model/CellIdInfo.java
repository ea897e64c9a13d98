/*
 * Holds the cell id and sub id strings of a server cell; fromJceData copies them from data.cellId.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CellIdInfo
  implements SmartParcelable
{

  @NeedParcel
  public String cellId;

  @NeedParcel
  public String subId;

  public CellIdInfo()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Returns null when the cell or its id part is null; null id strings are copied as null.
   */
  public static CellIdInfo fromJceData(JceCellData data)
  {
    if ((data != null) && (data.cellId != null))
    {
      CellIdInfo info = new CellIdInfo();
      info.cellId = data.cellId.cellid;
      info.subId = data.cellId.subid;
      return info;
    }
    return null;
  }
}
