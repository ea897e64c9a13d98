/*
 * Parcelable holder for one festival lookup result, built from a FestivalGetRspItem by
 * parseFromProto, which copies name, type, year, month, days and the result code. isFestival
 * treats a result code of 0 as the festival case. Fields marked NeedParcel are the ones the parcel
 * support carries.
 */
package com.syteria.festival;

import NS_QZONE_FESTIVAL.FestivalGetRspItem;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BatchFestivalRspInfo
  implements SmartParcelable
{

	@NeedParcel
	public long year;
	@NeedParcel
	public String name;
	@NeedParcel
	public long type;
	@NeedParcel
	public long month;
	@NeedParcel
	public long days;

	public BatchFestivalRspInfo(String str_name, long lon_type, long lon_year, long lon_month, long lon_days, int result_code)
	{
	if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
	this.name = "";
	this.name = str_name;
	this.type = lon_type;
	this.year = lon_year;
	this.month = lon_month;
	this.days = lon_days;
	this.result = result_code;
	return;

	}

	public static BatchFestivalRspInfo parseFromProto(FestivalGetRspItem rspItem)
	{
		return new BatchFestivalRspInfo(rspItem.festival_name, rspItem.festival_type, rspItem.festival_year, rspItem.festival_month, rspItem.festival_mdays, rspItem.result_code);
	}
	
	
	@NeedParcel
	public int result;

	public boolean isFestival()
	{
		return this.result == 0;
	}
}
