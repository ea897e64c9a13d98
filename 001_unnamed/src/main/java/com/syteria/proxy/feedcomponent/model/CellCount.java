package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CellCount
  implements SmartParcelable
{
  public CellCount()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  /**
   * Returns null when data or its count block is missing.
   */
  public static CellCount fromCellData(JceCellData data)
  {
    CellCount cellCount = null;
    if ((data != null) && (data.count != null)) {
      cellCount = new CellCount();
      cellCount.desc = data.count.desc;
      cellCount.icon = data.count.icon;
      cellCount.num = data.count.num;
      cellCount.type = data.count.type;
    }
    return cellCount;
  }

  @NeedParcel
  public String desc;

  @NeedParcel
  public String icon;

  @NeedParcel
  public int num;

  @NeedParcel
  public int type;
}
