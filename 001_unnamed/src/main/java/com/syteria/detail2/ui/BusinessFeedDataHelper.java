/*
 * Static, null-tolerant accessors that read media and flags off a BusinessFeedData for the detail
 * UI. Every method returns null or false for a null feed. The URL getters for music covers and
 * videos also return null when the chosen PictureUrl has an empty url string, so callers need only
 * one null check. getPictureList differs: for a non-null feed it returns the feed's own picture
 * list when present and a fresh empty list otherwise, so it never yields null there.
 */
package com.syteria.detail2.ui;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.VideoInfo;

import cooperation.qzone.util.NetworkState;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class BusinessFeedDataHelper
{
	/**
	 * Sets no state; its only effect is to print the MobileQQ class object when
	 * NotDoVerifyClasses.sForceLoadMobileQQ is set.
	 */
	public BusinessFeedDataHelper()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			System.out.print(MobileQQ.class);
	}

	public static PictureUrl getMusicCoverUrl(BusinessFeedData paramBusinessFeedData)
	{
		if (paramBusinessFeedData == null)
			return null;
		MusicInfo localMusicInfo = paramBusinessFeedData.getMusicInfo();
		PictureUrl localPictureUrl = null;
		if (localMusicInfo != null)
			localPictureUrl = localMusicInfo.coverUrl;
		// A cover whose url is null or empty is treated the same as no cover at all.
		if ((localPictureUrl != null) && (!TextUtils.isEmpty(localPictureUrl.url)))
			return localPictureUrl;
		return null;
	}

	public static ArrayList getPictureList(BusinessFeedData paramBusinessFeedData)
	{
		if (paramBusinessFeedData == null)
			return null;
		CellPictureInfo localCellPictureInfo = paramBusinessFeedData.getPictureInfo();
		// Callers get the feed's own list object, not a copy, so changing it changes the feed's
		// data.
		if ((localCellPictureInfo != null) && (localCellPictureInfo.pictures != null))
			return localCellPictureInfo.pictures;
		return new ArrayList();
	}

	public static PictureUrl getSinglePictureUrl(BusinessFeedData paramBusinessFeedData)
	{
		if (paramBusinessFeedData == null)
			return null;
		CellPictureInfo localCellPictureInfo = paramBusinessFeedData.getPictureInfo();
		PictureUrl localPictureUrl = null;
		// Only a list of exactly one picture yields a URL. Zero pictures, two or more (for example
		// three, where size() == 1 fails), or a null first item all give null. The url string is
		// not checked for emptiness here.
		if ((localCellPictureInfo != null) && (localCellPictureInfo.pictures != null) && (localCellPictureInfo.pictures.size() == 1))
		{
			PictureItem localPictureItem = (PictureItem)localCellPictureInfo.pictures.get(0);
			if (localPictureItem != null)
				localPictureUrl = localPictureItem.currentUrl;
		}
		return localPictureUrl;
	}

	public static PictureUrl getVideoUrl(BusinessFeedData paramBusinessFeedData)
	{
		if (paramBusinessFeedData == null)
			return null;
		VideoInfo localVideoInfo = paramBusinessFeedData.getVideoInfo();
		PictureUrl localPictureUrl = null;
		if (localVideoInfo != null)
		{
			// On Wi-Fi bigUrl is chosen, otherwise currentUrl. If the chosen one is empty, the
			// method returns null rather than trying the other.
			if (NetworkState.isWifiConnected())
				localPictureUrl = localVideoInfo.bigUrl;
			else
				localPictureUrl = localVideoInfo.currentUrl;
		}
		if ((localPictureUrl != null) && (!TextUtils.isEmpty(localPictureUrl.url)))
			return localPictureUrl;
		return null;
	}

	public static boolean hasDetailContent(BusinessFeedData paramBusinessFeedData)
	{
		return (paramBusinessFeedData != null) && (paramBusinessFeedData.getOriginalInfoSafe().getDetailContent() != null) && (paramBusinessFeedData.getOriginalInfoSafe().getDetailContent().size() > 0);
	}

	public static boolean isAppFeed(BusinessFeedData paramBusinessFeedData)
	{
		// Any one of three checks makes this true: the feed's own appId is 2, the original feed's
		// appId is 2, or the feed's originalType is 1.
		return (paramBusinessFeedData != null) && ((2 == paramBusinessFeedData.getFeedCommInfo().appId) || (2 == paramBusinessFeedData.getOriginalInfoSafe().getFeedCommInfo().appId) || (paramBusinessFeedData.getFeedCommInfo().originalType == 1));
	}

	public static boolean isVideoActionType(BusinessFeedData paramBusinessFeedData)
	{
		// Only video action types 3 and 19 qualify; any other value, or no video info, gives
		// false.
		return (paramBusinessFeedData != null) && (paramBusinessFeedData.getVideoInfo() != null) && ((paramBusinessFeedData.getVideoInfo().actionType == 3) || (paramBusinessFeedData.getVideoInfo().actionType == 19));
	}
}
