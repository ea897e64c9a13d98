/*
 * Parcelable festival request item, built either from year, month, day count and type or from a
 * single time value. convertToProtoReqItem copies time, year, month and mDays into a new
 * FestivalGetReqItem; fields the chosen constructor did not set stay at 0.
 */
package com.syteria.festival;

import NS_QZONE_FESTIVAL.FestivalGetReqItem;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FestivalReqItemInfo implements SmartParcelable
{
	@NeedParcel
	public long time;

	@NeedParcel
	public int year;

	@NeedParcel
	public int month;

	@NeedParcel
	public int mDays;

	@NeedParcel
	public int type;

	public FestivalReqItemInfo(int year, int month, int mDays, int type)
	{
	this.year = year;
	this.month = month;
	this.mDays = mDays;
	this.type = type;
	return;

	}

	public FestivalReqItemInfo(long time)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
	this.time = time;
	return;
	
	}

	public static FestivalGetReqItem convertToProtoReqItem(FestivalReqItemInfo item)
	{
		FestivalGetReqItem req = new FestivalGetReqItem();
	req.time = item.time;
	req.year = item.year;
	req.month = item.month;
	req.mdays = item.mDays;
	return req;
	}
}
