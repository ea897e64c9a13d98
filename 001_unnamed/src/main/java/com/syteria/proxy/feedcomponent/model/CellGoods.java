/*
 * Copies the goods part of a server cell, a priced item with a buy button and payment parameters,
 * into a parcelable holder. fromJceData fills every field from data.goods and renames some on the
 * way, such as pf to platform, iOpenMonth to openMonth and strItemId to itemId. The price and the
 * three price descriptions carry no @NeedParcel mark, unlike the other fields.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CellGoods
  implements SmartParcelable
{

  @NeedParcel
  public int goodsType;

  @NeedParcel
  public int layoutType;

  @NeedParcel
  public String goodsName;

  @NeedParcel
  public String goodsDesc;

  @NeedParcel
  public String disPrice;

  @NeedParcel
  public String btnTitle;

  @NeedParcel
  public int btnColor;

  @NeedParcel
  public int btnActionType;

  @NeedParcel
  public String payOfferId;

  @NeedParcel
  public String platform;

  @NeedParcel
  public String pfKey;

  @NeedParcel
  public String payRemark;

  @NeedParcel
  public int buyCount;

  @NeedParcel
  public String zoneId;

  @NeedParcel
  public String itemId;

  @NeedParcel
  public int openMonth;

  @NeedParcel
  public int canChange;

  @NeedParcel
  public String btnUrl;

  @NeedParcel
  public String rightPriceDesc;
  /** The list price (shown struck through beside disPrice) and the short texts around the price. */
  public String price;
  public String leftPriceDesc;
  public String underPriceDesc;
  public String upperPriceDesc;

  public CellGoods()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Returns null when the cell or its goods part is missing. Otherwise every field, including the
   * unmarked price texts, is set from the server values, so a server string that is null stays
   * null here.
   */
  public static CellGoods fromJceData(JceCellData data)
  {
    if ((data != null) && (data.goods != null))
    {
      CellGoods goods = new CellGoods();
      goods.goodsType = data.goods.goods_type;
      goods.goodsDesc = data.goods.goods_desc;
      goods.disPrice = data.goods.dis_price;
      goods.btnTitle = data.goods.btn_title;
      goods.btnColor = data.goods.btn_color;
      goods.btnActionType = data.goods.btn_actiontype;
      goods.btnUrl = data.goods.btn_url;
      goods.rightPriceDesc = data.goods.right_price_desc;
      goods.payRemark = data.goods.payremark;
      goods.payOfferId = data.goods.payofferid;
      goods.openMonth = data.goods.iOpenMonth;
      // canChange keeps the int the server sends; it is not turned into a boolean.
      goods.canChange = data.goods.isCanChange;
      goods.platform = data.goods.pf;
      goods.pfKey = data.goods.pfkey;
      goods.zoneId = data.goods.zoneid;
      goods.itemId = data.goods.strItemId;
      goods.buyCount = data.goods.iBuyCount;
      goods.goodsName = data.goods.goods_name;
      goods.layoutType = data.goods.layout_type;
      goods.price = data.goods.price;
      goods.leftPriceDesc = data.goods.left_price_desc;
      goods.underPriceDesc = data.goods.under_price_desc;
      goods.upperPriceDesc = data.goods.upper_price_desc;
      return goods;
    }
    return null;
  }

  public int getGoodsType()
  {
    return this.goodsType;
  }

  /**
   * True only for goods types 1 and 2. For example, type 3 or the default 0 gives false.
   */
  public boolean isSupportedType()
  {
    return (this.goodsType == 1) || (this.goodsType == 2);
  }
}
