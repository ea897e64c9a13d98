/*
 * Parcelable model of one goods cell. fromCellData copies every field of the goodsCell inside a
 * JceCellData into a new instance, and writeToParcel flattens the same sixteen fields in a fixed
 * order. goodsType values 1 and 2 are the only ones the getters recognise: getGoodsType maps every
 * other value to -1, and isPurchasable is true only for those two.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.JceCellData;

import unnamed.CellGoodsCreator;

public class CellGoods
  implements Parcelable
{
  /**
   * The creator rebuilds instances from a parcel, so it must read values in exactly the order
   * writeToParcel writes them.
   */
  public static final Parcelable.Creator CREATOR = new CellGoodsCreator();
  public int btnActionType;
  public int btnColor;
  public String btnTitle;
  public String btnUrl;
  public int canChange;
  public String disPrice;
  public int goodsType;
  public String goodsDesc;
  public String leftPriceDesc;
  public int openMonth;
  public String payOfferId;
  public String payRemark;
  public String price;
  public String rightPriceDesc;
  public String underPriceDesc;
  public String upperPriceDesc;

  /**
   * Returns null when the data or its goodsCell is null, so callers must check; otherwise values
   * are copied as they are, without checks, so string fields may be null.
   */
  public static CellGoods fromCellData(JceCellData paramJceCellData)
  {
    CellGoods localCellGoods;
    if ((paramJceCellData == null) || (paramJceCellData.goodsCell == null))
    {
      localCellGoods = null;
    }
    else
    {
      localCellGoods = new CellGoods();
      localCellGoods.goodsType = paramJceCellData.goodsCell.goods_type;
      localCellGoods.goodsDesc = paramJceCellData.goodsCell.goods_desc;
      localCellGoods.price = paramJceCellData.goodsCell.price;
      localCellGoods.disPrice = paramJceCellData.goodsCell.dis_price;
      localCellGoods.btnTitle = paramJceCellData.goodsCell.btn_title;
      localCellGoods.btnColor = paramJceCellData.goodsCell.btn_color;
      localCellGoods.btnActionType = paramJceCellData.goodsCell.btn_actiontype;
      localCellGoods.btnUrl = paramJceCellData.goodsCell.btn_url;
      localCellGoods.upperPriceDesc = paramJceCellData.goodsCell.upper_price_desc;
      localCellGoods.underPriceDesc = paramJceCellData.goodsCell.under_price_desc;
      localCellGoods.leftPriceDesc = paramJceCellData.goodsCell.left_price_desc;
      localCellGoods.rightPriceDesc = paramJceCellData.goodsCell.right_price_desc;
      localCellGoods.payRemark = paramJceCellData.goodsCell.payremark;
      localCellGoods.payOfferId = paramJceCellData.goodsCell.payofferid;
      localCellGoods.openMonth = paramJceCellData.goodsCell.iOpenMonth;
      localCellGoods.canChange = paramJceCellData.goodsCell.isCanChange;
    }
    return localCellGoods;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * For example, a goodsType of 2 returns 2, while 0 or 3 returns -1.
   */
  public int getGoodsType()
  {
    int i = -1;
    if (this.goodsType == 1)
      i = 1;
    else if (this.goodsType == 2)
      i = 2;
    return i;
  }

  /**
   * True exactly when getGoodsType does not return -1.
   */
  public boolean isPurchasable()
  {
    return (this.goodsType == 1) || (this.goodsType == 2);
  }

  /**
   * Writes ints and strings in declaration-independent order; a new field must be written and read
   * back at the same position or every later value shifts.
   */
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.goodsType);
    dest.writeString(this.goodsDesc);
    dest.writeString(this.price);
    dest.writeString(this.disPrice);
    dest.writeString(this.btnTitle);
    dest.writeInt(this.btnColor);
    dest.writeInt(this.btnActionType);
    dest.writeString(this.btnUrl);
    dest.writeString(this.upperPriceDesc);
    dest.writeString(this.underPriceDesc);
    dest.writeString(this.leftPriceDesc);
    dest.writeString(this.rightPriceDesc);
    dest.writeString(this.payRemark);
    dest.writeString(this.payOfferId);
    dest.writeInt(this.openMonth);
    dest.writeInt(this.canChange);
  }
}
