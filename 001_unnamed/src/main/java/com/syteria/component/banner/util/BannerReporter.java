/*
 * Turns banner events into ClickReport.report calls, each sending a five-string array.
 * reportBanner, reportBannerWithId and reportBannerType are shortcuts that fill in a report type
 * of 0, a missing ad id and a false doReport. reportBannerAction maps its inputs to an action id
 * and sends only mapped combinations, while reportBannerSource sends its id unmapped.
 * reportADBannerClick instead picks a source code from the class of the Context it is given.
 */
package com.syteria.component.banner.util;

import android.content.Context;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.syteria.album.ui.activity.QZonePersonalAlbumRecentTab;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

public class BannerReporter {

	/**
	 * All methods are static, and the constructor only names MobileQQ when
	 * NotDoVerifyClasses.sForceLoadMobileQQ is true.
	 */
	public BannerReporter() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	public static void reportBanner(int bannerType, boolean exposureType) {
		reportBannerAction(bannerType, 0, exposureType, null, false);
	}
	
	public static void reportBannerWithId(int bannerType, boolean exposureType, long id) {
		reportBannerAction(bannerType, 0, exposureType, String.valueOf(id), false);
	}

	public static void reportBannerType(int index) {
		reportBannerSource(index, null, false);
	}
	
	/**
	 * Only type 2 depends on reportType (2 gives 1 or 2, 1 gives 3 or 4), and a true exposureType
	 * picks the even id of each pair. Example: reportBanner(2, true) passes reportType 0, so
	 * nothing is sent, while bannerType 9 with false sends 208.
	 */
	public static void reportBannerAction(int bannerType, int reportType, boolean exposureType, String adId, boolean doReport) {
		// 根据banner类型和来源换算actionId，-1表示不上报
		int actionId = -1;
		if (bannerType == 2 && reportType == 2) {
			if (exposureType) {
				actionId = 2;
			} else {
				actionId = 1;
			}
		} else if (bannerType == 2 && reportType == 1) {
			if (exposureType) {
				actionId = 4;
			} else {
				actionId = 3;
			}
		} else if (bannerType == 4) {
			if (exposureType) {
				actionId = 102;
			} else {
				actionId = 101;
			}
		} else if (bannerType == 9) {
			if (exposureType) {
				actionId = 209;
			} else {
				actionId = 208;
			}
		}
		
		if (actionId != -1) {
			ClickReport.report("0", "", "", doReport, new String[] {
						  String.valueOf(302), 
						  String.valueOf(14),
						  String.valueOf(actionId),
						  "0",
						  adId == null ? null : String.valueOf(adId)});
		}
	}
	
	/**
	 * reportId goes out as the action id without mapping, so any value is sent.
	 */
	public static void reportBannerSource(int reportId, String adId, boolean doReport) {
		ClickReport.report("0", "", "", doReport, new String[] {
						String.valueOf(302),
						String.valueOf(14),
						String.valueOf(reportId),
						"0",
						adId == null ? null : String.valueOf(adId)});
	}
	
	/**
	 * Returns without sending when context or adBannerData is null or eAdType is 4. Example: a
	 * QzoneDetailActivity context gives from 1, so the array is 425, 1, reportId, 0, iAdID.
	 */
	public static void reportADBannerClick(Context context, int reportId, BusinessADBannerData adBannerData, boolean doReport) {
		final int FROM_ALBUM = 4;
		
		if (context == null || adBannerData == null || adBannerData.eAdType == 4) {
			return;
		}
		
		// from按所在页面区分来源，其他页面为0
		int from = 0;
		if (context instanceof QZoneFriendFeedActivity) {
			from = 2;
		} else if (context instanceof QZoneUserHomeActivity) {
			from = 3;
		} else if (context instanceof QzoneDetailActivity) {
			from = 1;
		} else if (context instanceof QZonePersonalAlbumListTab || context instanceof QZonePersonalAlbumRecentTab) {
			from = FROM_ALBUM;
		} else if (context instanceof QzoneMoodListActivity) {
			from = 5;
		}
		
		ClickReport.report("0", "", "", doReport, new String[] {
			String.valueOf(425), 
			String.valueOf(from),
			String.valueOf(reportId),
			"0",
			String.valueOf(adBannerData.iAdID)});
	}
}
