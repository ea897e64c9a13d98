/*
 * Holds the header part of a server cell, a type code and a year number, which fromJceData reads
 * and two getters expose.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CellHeader
  implements SmartParcelable
{
  public static final int TYPE_0 = 0;
  public static final int TYPE_1 = 1;
  public static final int TYPE_2 = 2;
  public static final int TYPE_3 = 3;
  public static final int TYPE_4 = 4;
  public static final int TYPE_5 = 5;

  @NeedParcel
  public int type = 0;

  @NeedParcel
  public int tihYear = 0;

  public CellHeader()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Returns null when the cell or its header part is null.
   */
  public static CellHeader fromJceData(JceCellData data)
  {
    if ((data != null) && (data.header != null))
    {
      CellHeader header = new CellHeader();
      header.type = data.header.type;
      header.tihYear = data.header.tih_year;
      return header;
    }
    return null;
  }

  /**
   * True for any nonzero type, including values outside the TYPE_0 to TYPE_5 constants; 0 is the
   * unset value.
   */
  public boolean hasType()
  {
    return this.type != 0;
  }

  public int getTihYear()
  {
    return this.tihYear;
  }
}
