/*
 * Gathers the values of a gift send request and turns them into an s_send_gift_item through
 * toSendGiftItem. The nested GiftCard is converted by its own toGiftCard.
 */
package com.syteria.gift.business.model;

import NS_MOBILE_TEMPLATE_GIFT.s_send_gift_item;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

public class SendGift
{
	public int giftType = 1;
	public ArrayList<String> receiver = new ArrayList();
	public long giftItemId;
	public String content = "";
	public boolean isBack;
	public boolean isPrivate;
	@Deprecated
	public String url = "";
	public GiftCard giftCard = new GiftCard();
	public boolean isTiming;
	public String sendTime = "";
	public int arch;
	public String backId = "";
	
	public s_send_gift_item toSendGiftItem()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxBA8FL5Q4yeIp2pBKu0u5bHprJa2bY7oE=", 0);
		s_send_gift_item localS_send_gift_item = new s_send_gift_item();
		localS_send_gift_item.giftType = this.giftType;
		// The same list object is assigned, not a copy, so later changes to receiver also appear
		// in the built item.
		localS_send_gift_item.receiver = this.receiver;
		localS_send_gift_item.giftItemId = this.giftItemId;
		localS_send_gift_item.content = this.content;
		localS_send_gift_item.isBack = this.isBack;
		localS_send_gift_item.isPrivate = this.isPrivate;
		localS_send_gift_item.url = this.url;
		// giftCard must not be null here, since the call would then throw; it starts as a new
		// GiftCard.
		localS_send_gift_item.giftCard = this.giftCard.toGiftCard();
		localS_send_gift_item.isTiming = this.isTiming;
		localS_send_gift_item.sendTime = this.sendTime;
		localS_send_gift_item.arch = this.arch;
		// backId is the only field copied into a target field with a different name, s_back_id.
		localS_send_gift_item.s_back_id = this.backId;
		return localS_send_gift_item;
	}
}
