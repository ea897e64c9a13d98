/*
 * Decides whether a set of live-video banners should be shown and reports live clicks.
 * shouldShowBanner reads a per-account string from the multi-process SharedPreferences file
 * QZONE_LIVE_BANNER. parseExpiryMap turns that string into room ids whose timestamps are less than
 * a day old, and the banners show if any banner's roomid is absent from that map. reportLiveClick
 * fills a QZoneClickReport.ReportInfo with action type 5 and hands it to ClickReport.
 */
package com.syteria.component.banner.util;

import NS_MOBILE_AD_BANNER.MultiBanner;

import android.content.Context;
import android.content.SharedPreferences;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.qzone.QZoneClickReport;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

public class LiveVideoBannerManager {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance.
	 */
	private static volatile LiveVideoBannerManager instance;
	private static final String TAG = "LiveVideoBannerManager";
	public static final String PREFS_NAME = "QZONE_LIVE_BANNER";
	public static final String ROOM_INFO_KEY = "room_info";

	public LiveVideoBannerManager() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public static LiveVideoBannerManager getInstance() {
		if (instance == null) {
			synchronized (LiveVideoBannerManager.class) {
				if (instance == null) {
					instance = new LiveVideoBannerManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Splits a string like k1=t1&k2=t2, URL-decoding both sides, and skips pieces without exactly
	 * one '='. Entries 86400000 ms old or older are dropped: at now 100000000, a value of 13000000
	 * is 87000000 old and is left out. An empty string yields one empty piece, which is skipped,
	 * and a value that is not a number throws NumberFormatException.
	 */
	private static ConcurrentHashMap<String, Long> parseExpiryMap(String expiryStr) {
		ConcurrentHashMap<String, Long> map = new ConcurrentHashMap<String, Long>();
		String[] expiry = expiryStr.split("&");
		for (String entryStr : expiry)
		{
			String[] entry = entryStr.split("=");
			if (entry.length != 2)
				continue;

			try
			{
				String key = URLDecoder.decode(entry[0], "UTF-8");
				Long value = Long.valueOf(URLDecoder.decode(entry[1], "UTF-8"));
				if ((Long.valueOf(System.currentTimeMillis()) - value >= 86400000L))
					continue;

				map.put(key, value);
			}
			catch (UnsupportedEncodingException localUnsupportedEncodingException)
			{
				// Java always supports UTF-8, so this rethrow is not expected to run.
				throw new RuntimeException("This method requires UTF-8 encoding support", localUnsupportedEncodingException);
			}
		}
		return map;
	}

	/**
	 * A null list gives false. Otherwise the banners show if one roomid is missing from the
	 * unexpired map, so with nothing stored any non-empty list shows and an empty list gives
	 * false.
	 */
	public boolean shouldShowBanner(ArrayList<MultiBanner> banners){
		if(banners == null)
			return false;
		if (banners.size() > 2)  //banner数量达到三个及以上直接显示
			return true;

		ConcurrentHashMap<String, Long> reportedRoomids = null;

		SharedPreferences prefs = BaseApplicationImpl.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
		// The key is the account, then '&', then room_info, and a missing key yields an empty map.
		String value = prefs.getString(LoginData.getInstance().getAccount() + "&" + ROOM_INFO_KEY, "");
		reportedRoomids = parseExpiryMap(value);

		if(null != reportedRoomids) {
			for(MultiBanner adBannerData : banners){
				if(!reportedRoomids.containsKey(adBannerData.roomid)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * via and url are stored unchanged, and isClick is passed straight to
	 * ClickReport.reportWithInfo.
	 */
	public void reportLiveClick(String via,String url,String uin,boolean isClick){
		QZoneClickReport.ReportInfo reportInfo = new QZoneClickReport.ReportInfo();
		if (reportInfo == null) {
			reportInfo = new QZoneClickReport.ReportInfo();
		}
		reportInfo.actionType = "5";
		reportInfo.via = via;
		reportInfo.url = url;
		// The uin comes as text; one that is not a number is reported as 0.
		reportInfo.uin = (uin != null && uin.length() > 0 && uin.length() < 20 && android.text.TextUtils.isDigitsOnly(uin)) ? Long.parseLong(uin) : 0L;
		ClickReport.reportWithInfo(reportInfo, isClick);
	}

}
