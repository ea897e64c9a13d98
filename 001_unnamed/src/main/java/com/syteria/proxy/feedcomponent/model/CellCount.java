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

  /** The count line of a recommended feed's title (icon, number, text) and its cache key. */
  public String displayText;
  public String countKey;

  /**
   * Builds the count line as the title shows it: a remote icon as an inline 12dp image, then the
   * number and the text. Nothing is built without an icon or a text.
   */
  public void calculate(String cellKey)
  {
    if (android.text.TextUtils.isEmpty(this.icon) && android.text.TextUtils.isEmpty(this.desc))
    {
      this.displayText = null;
      this.countKey = null;
      return;
    }
    String iconText = "";
    if (!android.text.TextUtils.isEmpty(this.icon) && this.icon.startsWith("http"))
    {
      int size = com.syteria.proxy.feedcomponent.ui.FeedUIHelper.dpToPx(12.0F);
      iconText = "{img:" + java.net.URLEncoder.encode(this.icon) + ",w:" + size + ",h:" + size + "}";
    }
    this.displayText = iconText + " " + this.num + (this.desc == null ? "" : this.desc);
    this.countKey = cellKey + "count";
  }
}
