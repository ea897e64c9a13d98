/*
 * Holds the display data of a gift card in public fields and copies it, field by field, into a new
 * s_gift_card through toGiftCard. Each method first logs to CrowdLogCat with the instance, a fixed
 * string and 0 before doing its own work. The fields can be set in any order, and toGiftCard reads
 * them at the moment it is called.
 */
package com.syteria.gift.business.model;

import NS_MOBILE_TEMPLATE_GIFT.s_gift_card;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GiftCard implements Parcelable
{
	/**
	 * Every string field starts as an empty string rather than null, so toGiftCard copies empty
	 * strings unless a caller assigns null.
	 */
	public String picBaseUrl = "";
	public String picBackground = "";
	public String pic65 = "";
	public String pic100 = "";
	public String picBig = "";
	/**
	 * The only non-string field defaults to true and is copied unchanged into btn_reply.
	 */
	public boolean btnReply = true;
	public String btnPicReply = "";
	public String btnPic1 = "";
	public String btnLink1 = "";
	public String btnPic2 = "";
	public String btnLink2 = "";
	public String wordName = "";
	public String wordDesc = "";
	public String wordMsg = "";
	public String cardUrl = "";

    @Override
    public int describeContents()
    {
      CrowdLogCat.getInstance()
              .log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxl+kTKZtFvIq/lCdz9xuYaLUhWpleXgMFQ==", 0);
      // Returning 0 declares that the parceled contents include no file descriptors.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      CrowdLogCat.getInstance()
              .log(this,
              "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxn7/OKGPVr67yKc/Vo7ipbRT/ktMi2C1r9rY9YPSt2V4", 0);
    }

    public s_gift_card toGiftCard()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxvQctCpINgvoHprJa2bY7oE=", 0);
      // A fresh target object is built on each call, so two calls give two separate s_gift_card
      // instances holding the same values.
      s_gift_card localS_gift_card = new s_gift_card();
      localS_gift_card.pic_baseurl = this.picBaseUrl;
      localS_gift_card.pic_background = this.picBackground;
      localS_gift_card.pic_65 = this.pic65;
      localS_gift_card.pic_100 = this.pic100;
      localS_gift_card.pic_big = this.picBig;
      localS_gift_card.btn_reply = this.btnReply;
      localS_gift_card.btn_pic_reply = this.btnPicReply;
      localS_gift_card.btn_pic_1 = this.btnPic1;
      localS_gift_card.btn_link_1 = this.btnLink1;
      localS_gift_card.btn_pic_2 = this.btnPic2;
      localS_gift_card.btn_link_2 = this.btnLink2;
      localS_gift_card.word_name = this.wordName;
      localS_gift_card.word_desc = this.wordDesc;
      localS_gift_card.word_msg = this.wordMsg;
      localS_gift_card.card_url = this.cardUrl;
      return localS_gift_card;
    }
}
