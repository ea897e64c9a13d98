/*
 * Holds where and when a photo was taken, filled from the server's s_shoot_info by fromServer.
 * getShootDescription joins the formatted time and the place into one cached display line.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_shoot_info;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import mqq.app.MobileQQ;

public class ShootInfo  implements SmartParcelable
{
	@NeedParcel
	public int altitude;
	
	private String cachedDescription;
	@NeedParcel
	public Map extendInfo;
	@NeedParcel
	public int latitude;
	@NeedParcel
	public int longitude;
	@NeedParcel
	public long shootTime;
	@NeedParcel
	public String shootLocation;


	public static String formatDate(long time)
	{
		return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
	}
	
	/**
	 * calendar.get(1) reads Calendar.YEAR; a time in the current year drops the year from the
	 * text, any other year keeps it.
	 */
	public static String formatDateSmart(long time)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		Calendar nowCalendar = Calendar.getInstance();
		nowCalendar.setTime(new Date(System.currentTimeMillis()));
		int year = calendar.get(1);
		int currentYear = nowCalendar.get(1);
		if (year == currentYear)
			return new SimpleDateFormat("MM月dd日").format(new Date(time));
		return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
	}
	
	public static ShootInfo fromServer(s_shoot_info serverInfo)
	{
		ShootInfo info = null;
		// Returns null without gps data, even when time or location are set.
		if (serverInfo == null || serverInfo.shoot_gps == null)
		{
			return info;
		}
		info = new ShootInfo();
		info.latitude = serverInfo.shoot_gps.latitude;
		info.longitude = serverInfo.shoot_gps.longitude;
		info.altitude = serverInfo.shoot_gps.altitude;
		info.shootLocation = serverInfo.shoot_location;
		// Seconds become milliseconds; the long literal keeps the multiply in long, e.g.
		// 1,700,000,000 s gives 1,700,000,000,000 ms, beyond int range.
		info.shootTime = (1000L * serverInfo.shoot_time);
		info.extendInfo = serverInfo.extendinfo;
		return info;
	}
	
	public String getShootDescription()
	{
		String str = null;
		if ((this.shootTime != 0L) && !TextUtils.isEmpty(this.shootLocation))
		{
			// Built once; later changes to shootTime or shootLocation, or a new year, do not
			// rebuild it, and the cache is not parcelled.
			if (this.cachedDescription == null)
				this.cachedDescription = ("拍摄于" + formatDateSmart(this.shootTime) + " " + this.shootLocation);
			str = this.cachedDescription;
		}
		return str;
	}
	
	public ShootInfo()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		this.extendInfo = null;
	}
}
