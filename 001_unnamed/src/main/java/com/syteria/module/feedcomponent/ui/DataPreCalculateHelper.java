/*
 * Prepares a feed item for display before rendering by computing its picture layout and image
 * processors, time string, cell texts, header keys and video size. preCalculate drives the work:
 * calculatePictureLayout stores photoMode and pics on the feed, then picks a single-picture,
 * dynamic-album, theme-album or multi-picture path. Each cell is keyed by the outer feed's
 * feedKey. A forwarded original is processed with the same key and a true flag, and its title or
 * summary gets a nickname prefix from buildSummaryText. Recommended sub-feeds are handled
 * recursively before hasCalculate is set on the outer feed.
 */
package com.syteria.module.feedcomponent.ui;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BabyAlbumInfo;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellCount;
import com.syteria.proxy.feedcomponent.model.CellDynamicAlbum;
import com.syteria.proxy.feedcomponent.model.CellFeedCommInfo;
import com.syteria.proxy.feedcomponent.model.CellInterest;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellPicTextInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellRecommHeader;
import com.syteria.proxy.feedcomponent.model.CellRedBonus;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.proxy.feedcomponent.model.CellVisitorInfo;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.IndividualAlbumInfo;
import com.syteria.proxy.feedcomponent.model.ThemeAlbumInfo;
import com.syteria.proxy.feedcomponent.model.TravelAlbumInfo;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;

import mqq.app.MobileQQ;

public class DataPreCalculateHelper {
	
	private DataPreCalculateHelper() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	/**
	 * Evaluated once when the class loads: screen width minus six dp10 units. A later change in
	 * screen width does not update it.
	 */
	public final static int contentWidth = GlobalEnv.getScreenWidth() - AreaManager.dp10 * 6;
	/**
	 * In a multi-picture theme album, an uploadNum above this count makes the last picture carry a
	 * tail album entry.
	 */
	public static final int maxPicCount = 9;
	
	/**
	 * getFeedCommInfo() and getUser() are dereferenced without null checks, so both must be
	 * present. Every cell below is keyed with the outer feed's feedKey.
	 */
	public static void preCalculate(BusinessFeedData feedData) {

		calculatePictureLayout(feedData);
		
		CellFeedCommInfo cellFeedCommInfo = feedData.getFeedCommInfo();
		cellFeedCommInfo.calculateTimeString(cellFeedCommInfo.getTime());
		
		boolean bizRecomFeeds = feedData.getFeedCommInfo().isBizRecomFeeds();
		
		// The false argument marks the feed's own cells. The original-data branch below passes
		// true with the same feedKey, feedType flag and bizRecomFeeds value.
		CellTitleInfo title = feedData.getTitleInfoV2();
		if (title != null) {
			title.updateTitle(title.title, feedData.getFeedCommInfo().feedKey, false,
					feedData.feedType == 4098,
							bizRecomFeeds);
		}
		
		CellSummary summary = feedData.getCellSummaryV2();
		if (summary != null) {
			summary.setText(summary.summary, feedData.getFeedCommInfo().feedKey, false,
					feedData.feedType == 4098,
							bizRecomFeeds);
		}
		
		CellLeftThumb leftThumb = feedData.getLeftThumb();
		if (leftThumb != null) {	
			leftThumb.setPicActionUrl(leftThumb.getPicActionUrl());
			leftThumb.showThumb(feedData.getFeedCommInfo().feedKey,
					feedData.feedType == 4098,
							false, bizRecomFeeds);
		}
		CellPictureInfo cellPictureInfo = feedData.getPictureInfo();
		if (cellPictureInfo != null) {
			cellPictureInfo.refreshPicture(feedData.getFeedCommInfo().feedKey, feedData.getFeedCommInfo().feedKey, false);
			
		}
		
		CellPicTextInfo cellPicTextInfo = feedData.getPicTextInfo();
		if (cellPicTextInfo != null) {
			cellPicTextInfo.bindKeys(feedData.getFeedCommInfo().feedKey);
		}
		CellReferInfo cellReferInfo = feedData.getReferInfoV2();
		if (cellReferInfo != null) {
			cellReferInfo.showReferInfo(feedData.getFeedCommInfo().feedKey);
		}
		CellRemarkInfo cellRemarkInfo = feedData.getRemarkInfoV2();
		if (cellRemarkInfo != null) {
			cellRemarkInfo.calculate(feedData.getFeedCommInfo().feedKey, false);
		}
		CellRedBonus cellRedBonus = feedData.getCellRedBonus();
		if(cellRedBonus != null){
			cellRedBonus.calculateDisplayStr(feedData.getFeedCommInfo().feedKey);
		}
		CellLikeInfo cellLikeInfo = feedData.getLikeInfoV2();
		if (cellLikeInfo != null) {
			cellLikeInfo.refreshPraise(feedData.getFeedCommInfo().feedKey, feedData.getFeedCommInfo().isQbossPurchaseFeeds());
		}
		
		CellInterest cellInterest = feedData.getCellInterest();
		if(cellInterest != null)
			cellInterest.showInterest(feedData.getFeedCommInfo().feedKey);
		
		CellVisitorInfo cellVisitorInfo = feedData.getVisitorInfo();
		if(cellVisitorInfo != null){
			cellVisitorInfo.updateViewCount(feedData.getFeedCommInfo().feedKey);
		}
		feedData.getVideoInfo();
		
		CellRecommHeader cellRecommHeader = feedData.getRecommHeader();
		// The header text and the counter are built only for feeds whose comm info reports biz
		// recommendation, even when the cells exist.
		if (cellRecommHeader != null && feedData.getFeedCommInfo().isBizRecomFeeds()) {
			cellRecommHeader.buildDisplayText();
		}
		

		CellCount cellCount = feedData.getCellCount();
		if (cellCount != null && feedData.getFeedCommInfo().isBizRecomFeeds())
		{
			cellCount.calculate(feedData.getFeedCommInfo().feedKey);
		}
		
		BusinessFeedData originalData = feedData.getOriginalInfo();

		if (originalData != null) {
			// For a dynamic album, the outer feed's CellDynamicAlbum is placed on the original for
			// the duration of the layout call, so calculateDynamicAlbumPicture lays out the outer
			// album. The original's own cell is then put back. Without that restore, the original
			// would keep the outer feed's cell.
			if (feedData.isDynamicAlbumFeed()) {
				CellDynamicAlbum cell = originalData.getCellDynamicAlbum();
				originalData.setCellDynamicAlbum(feedData.getCellDynamicAlbum());
				calculatePictureLayout(originalData);
				originalData.setCellDynamicAlbum(cell);
			} else {
				calculatePictureLayout(originalData);
			}

			CellFeedCommInfo originalCellFeedCommInfo = originalData
					.getFeedCommInfo();
			// The time string comes from the original's own time, while every text cell below
			// still uses the outer feed's key.
			originalCellFeedCommInfo.calculateTimeString(originalCellFeedCommInfo.getTime());

			// This records the built title so the nickname prefix appears only once. If the title
			// cell exists with non-empty text "abc", the title becomes prefix plus " abc" and the
			// summary keeps its raw text. If the title is missing or empty, this stays null or
			// empty and the summary gets the prefix instead.
			String orginialTitleStr = null;
			title = originalData.getTitleInfoV2();
			if (title != null) {
				title.updateTitle(
						orginialTitleStr = buildSummaryText(feedData,
								originalData, title.title),
						feedData.getFeedCommInfo().feedKey,
						true,
						feedData.feedType == 4098,
								bizRecomFeeds);
			}
			summary = originalData.getCellSummaryV2();
			if (summary != null) {
				summary.setText(
						TextUtils.isEmpty(orginialTitleStr) ? buildSummaryText(feedData,
								originalData, summary.summary)
								: summary.summary, feedData.getFeedCommInfo().feedKey,
						true,
						feedData.feedType == 4098,
								bizRecomFeeds);
			}
			leftThumb = originalData.getLeftThumb();
			if (leftThumb != null) {
				leftThumb.setPicActionUrl(leftThumb.getPicActionUrl());
				leftThumb.showThumb(feedData.getFeedCommInfo().feedKey,
						feedData.feedType == 4098,
								true, bizRecomFeeds);
			}
			if (originalData.getPictureInfo() != null) {
				cellPictureInfo = originalData.getPictureInfo();
				cellPictureInfo.refreshPicture(feedData.getFeedCommInfo().feedKey, feedData.getFeedCommInfo().feedKey, true);
			}
			if (originalData.getReferInfoV2() != null) {
				originalData.getReferInfoV2().showReferInfo(feedData.getFeedCommInfo().feedKey);
			}
			if(originalData.getRemarkInfoV2() != null){
				originalData.getRemarkInfoV2().calculate(feedData.getFeedCommInfo().feedKey, true);
			}
			originalData.getVideoInfo();
		}
		
		// Requires a non-null user. Its uin is boxed into a Long for the preload call.
		FeedEnv.preloadUser(Long.valueOf(feedData.getUser().uin));

		/*****************************
		 * 获取时间区域
		 ****************************/
		String timeStr = feedData.calculateTimeStr();
		String timeKey = feedData.getTimeKey();
		AreaManager.getInstance().getTimeLbsArea(timeStr, timeKey, true);

		/********************************
		 * 用户昵称区域
		 *******************************/
		int headerType = 0;
		// Without a header, type 0 is passed to every key setter below.
		if (feedData.getHeader() != null)
			headerType = feedData.getHeader().type;

		CellCommentInfo commentInfo = feedData.getCommentInfoV2();
		if(commentInfo != null){
			commentInfo.refreshComments();
		}
		// All eight header-related keys are set from headerType before the AreaManager calls that
		// read the same feed.
		feedData.setNickNameKey(headerType);
		feedData.setStandaloneKey(headerType);
		feedData.setUserdisKey(headerType);
		feedData.setLoverZoneKey(headerType);
		feedData.setStarVipKey(headerType);
		feedData.setYellowVipKey(headerType);
		feedData.setRecomKey(headerType);
		feedData.setFamousKey(headerType);

		AreaManager.getInstance().getNickNameArea(feedData, false);

		AreaManager.getInstance().getStandaloneIconArea(feedData);

		AreaManager.getInstance().getLoverZoneIconArea(feedData);

		AreaManager.getInstance().getStarVipIconArea(feedData);

		AreaManager.getInstance().getYellowVipIconArea(feedData);


		/*****************************
		 * 视频信息
		 *****************************/
		if (feedData.getVideoInfo() != null) {
			// The source size is taken from the cover, then from the first picture if both of its
			// sides are positive, else a 480 by 480 square.
			VideoInfo videoInfo = feedData.getVideoInfo();
			int sw = 0;
			int sh = 0;
			if (videoInfo.coverUrl != null) {
				sw = videoInfo.coverUrl.width;
				sh = videoInfo.coverUrl.height;
			}
			if (sw <= 0 || sh <= 0) {
				if (videoInfo.firstPicUrl != null && videoInfo.firstPicUrl.width > 0
						&& videoInfo.firstPicUrl.height > 0) {
					sw = videoInfo.firstPicUrl.width;
					sh = videoInfo.firstPicUrl.height;
				} else {
					sw = 480;
					sh = 480;
				}
			}

			int szw = 0;
			int szh = 0;
			// The source is fitted to sContentWidth on its longer side. With a content width of
			// 600, a source of 800x400 gives 600x300 and a source of 400x800 gives 300x600. A
			// square source gives 600x600.
			if (sw == sh) {
				szw = AreaManager.sContentWidth;
				szh = AreaManager.sContentWidth;
			} else if (sh > sw) {
				szw = (int) (AreaManager.sContentWidth / ((double) sh) * sw);
				szh = AreaManager.sContentWidth;
			} else {
				szw = AreaManager.sContentWidth;
				szh = (int) (sh * ((double) AreaManager.sContentWidth / sw));
			}

			// Biz-recommended videos are forced to 16:9 from the fitted width. Example: 600 * 9 /
			// 16 = 337 after integer truncation.
			if (feedData.getFeedCommInfo().isBizRecomFeeds()) {

				int temp = szw * 9 / 16;
				szh = temp;
			}
			// add video info
			videoInfo.width = szw;
			videoInfo.height = szh;
			
			// The processor is built from the final size, so it matches the width and height
			// stored just above.
			feedData.getVideoInfo().imageProcessor = new NormalFeedImageProcessor(szw, szh);
		}
		
		// The recursion sets hasCalculate on each sub-feed it reaches. The second loop therefore
		// calls preCalculate only on members whose flag is still false when it runs.
		if(feedData.getRecBusinessFeedDatas() != null && feedData.getRecBusinessFeedDatas().size() > 0){
			for(BusinessFeedData recData : feedData.getRecBusinessFeedDatas()){
				preCalculate(recData);
			}
		}
		
		feedData.hasCalculate = true;
		
		if(feedData.getRecBusinessFeedDatas() != null)
		{
			for(BusinessFeedData data : feedData.getRecBusinessFeedDatas())
			{
				if(!data.hasCalculate)
				{
					data.preCalculate();
				}
			}
		}
	}

	/**
	 * Lays out one dynamic-album picture and the feed's CellDynamicAlbum. info.count receives half
	 * the arrange width, and info.height is scaled from it. The arrange width is the screen minus
	 * two icon spacings, except for non-forwarded single-column feeds, which use the full screen.
	 */
	private static void calculateDynamicAlbumPicture(BusinessFeedData feed, FeedPictureInfo info) {

		int w;
		int h;
		boolean needHorCrop;
		int[] arr = FeedContentView.computePictureSizeForData(info, feed.photoMode, feed.getFeedCommInfo().isBizRecomFeeds(), feed);
		w = arr[0];
		h = arr[1];
		// A picture taller than wide is treated as square, as is a computed width of zero, which
		// also avoids dividing by zero below.
		needHorCrop = h > w;

		// 容器宽度分为两种情况，一种是转发的时候，一种是原创
		int arrangeWidth;
		int arrangeHeight;

		// 在这里完成大小图的布局
		int itemSpacing = AreaManager.sIconSpacing;
		if (feed.isForwardFeed()) {
			arrangeWidth = GlobalEnv.getScreenWidth() - itemSpacing
					* 2;
			info.count = (GlobalEnv.getScreenWidth() - itemSpacing
					* 2) / 2;
		} else {
			if (FeedEnv.isSingleColumnMode()) { // 单排
				arrangeWidth = GlobalEnv.getScreenWidth();
				info.count = GlobalEnv.getScreenWidth() / 
						2;
			} else { // 双排
				arrangeWidth = GlobalEnv.getScreenWidth() - itemSpacing
						* 2;
				info.count = (GlobalEnv.getScreenWidth() - itemSpacing
						* 2) / 2;
			}
		}

		// Example with arrangeWidth 1040 and count 520: a 1200x600 source gives arrangeHeight 520
		// and info.height 260. A 1000x200 source gives 208, which the clamp below raises to 300,
		// with info.height forced to 150.
		if (!needHorCrop && w != 0) {
			arrangeHeight = arrangeWidth * h / w;
			info.height = h * info.count / w;
		} else {
			info.height = info.count;
			arrangeHeight = arrangeWidth;
		}

		if (arrangeHeight < 300) {
			info.height = 150;
			arrangeHeight = 300;
		}

		{
			// The layout runs on the feed's CellDynamicAlbum. When called for a forwarded
			// original, that is the outer feed's cell swapped in by preCalculate.
			float scale = info.getScale();
			float logoScale = info.getAspectRatio();
			feed.getCellDynamicAlbum().layout(arrangeWidth,
					arrangeHeight);
			info.setImageProcessor(
					new NormalFeedImageProcessor(info.count,
							info.height, scale, logoScale));
			info.setRawImageProcessor(null);
		}
	}

	/**
	 * 根据相册类型创建主题相册信息，不是主题相册时返回 null
	 */
	private static ThemeAlbumInfo createThemeAlbumInfo(
			BusinessFeedData feed, FeedPictureInfo picInfo) {
		// 在这里完成大小图的布局
		int itemSpacing = AreaManager.sIconSpacing;
		// This uses the same arrange width rule as the dynamic album layout and is measured as a
		// square of that width.
		int arrangeWidth;
		if (feed.isForwardFeed()) {
			arrangeWidth = GlobalEnv.getScreenWidth() - itemSpacing
					* 2;
		} else {
			if (FeedEnv.isSingleColumnMode()) { // 单排
				arrangeWidth = GlobalEnv.getScreenWidth();
			} else { // 双排
				arrangeWidth = GlobalEnv.getScreenWidth() - itemSpacing
						* 2;
			}
		}
		// 创建themeInfo
		ThemeAlbumInfo themeInfo = null;
		// Only the first matching check counts, in the order baby, travel, individual. Any other
		// feed yields null, and nothing is bound or measured.
		if (feed.isBabyAlbumFeed()) {
			themeInfo = new BabyAlbumInfo();
		} else if (feed.isTravelAlbumFeed()) {
			themeInfo = new TravelAlbumInfo();
		} else if (feed.isIndividualAlbumData()) {
			themeInfo = new IndividualAlbumInfo();
		}
		if (themeInfo != null) {
			themeInfo.bindData(feed, picInfo);
			themeInfo.measure(arrangeWidth, arrangeWidth);
		}
		return themeInfo;
	}

	/**
	 * 给尾图挂上带标题和照片数量的主题相册信息
	 */
	private static void attachThemeAlbumInfo(BusinessFeedData feed,
			FeedPictureInfo picInfo) {
		// 在这里完成大小图的布局
		int itemSpacing = AreaManager.sIconSpacing;
		// This repeats createThemeAlbumInfo's width rule so the re-measure after the texts are set
		// uses the same square size.
		int arrangeWidth;
		if (feed.isForwardFeed()) {
			arrangeWidth = GlobalEnv.getScreenWidth() - itemSpacing
					* 2;
		} else {
			if (FeedEnv.isSingleColumnMode()) { // 单排
				arrangeWidth = GlobalEnv.getScreenWidth();
			} else { // 双排
				arrangeWidth = GlobalEnv.getScreenWidth() - itemSpacing
						* 2;
			}
		}
		ThemeAlbumInfo themeInfo = createThemeAlbumInfo(feed, picInfo);
		if (themeInfo != null) {
			// 设置好标题，照片数量等信息
			themeInfo.titleText = themeInfo.albumName;
			// Reads the outer feed's picture cell, so getPictureInfo() must be non-null here.
			themeInfo.subtitleText = feed.getPictureInfo().albumNum
					+ "张";
			// The info is measured again because the title and subtitle texts changed after the
			// first measure inside createThemeAlbumInfo.
			themeInfo.measure(arrangeWidth, arrangeWidth);
			// picInfo.themeAlbum must already be set. calculatePictureLayout guarantees this by
			// running calculateThemePicture on the same picture first, which stores a theme album
			// from the same feed checks.
			picInfo.themeAlbum.tailAlbumInfo = themeInfo;
		}
	}

	/**
	 * 主题相册的图片尺寸都是正方形
	 */
	private static void calculateThemePicture(BusinessFeedData feed,
			FeedPictureInfo picInfo) {
		// 在这里完成大小图的布局
		int itemSpacing = AreaManager.sIconSpacing;
		// Every theme picture is a square whose side is half the arrange width. Example: a 1080
		// screen with spacing 20 gives 520 unless the feed is a non-forwarded single-column one,
		// which gives 540.
		if (feed.isForwardFeed()) {
			picInfo.count = (GlobalEnv.getScreenWidth() - itemSpacing
					* 2) / 2;
			picInfo.height = picInfo.count;
		} else {
			if (FeedEnv.isSingleColumnMode()) { // 单排
				picInfo.count = GlobalEnv.getScreenWidth() / 
						2;
				picInfo.height = picInfo.count;
			} else { // 双排
				picInfo.count = (GlobalEnv.getScreenWidth() - itemSpacing
						* 2) / 2;
				picInfo.height = picInfo.count;
			}
		}
		float scale = picInfo.getScale();
		float logoScale = picInfo.getAspectRatio();
		// 创建themeInfo
		picInfo.themeAlbum = createThemeAlbumInfo(feed, picInfo);
		picInfo.setImageProcessor(new NormalFeedImageProcessor(
				picInfo.count, picInfo.height, scale, logoScale));
		picInfo.setRawImageProcessor(null);
	}

	/**
	 * 计算图片布局：单图、多合一图、多图模式、主题相册等
	 */
	public static void calculatePictureLayout(BusinessFeedData feed) {
		// The resolved photo mode is stored on the feed. Later size computations read it back,
		// including feed.photoMode in the dynamic album layout.
		int mode = FeedEnv.getPhotoMode();
		int photomode = FeedViewBuilder.resolveSlot(
				GlobalEnv.getContext(), mode);
		feed.photoMode = photomode;

		FeedPictureInfo[] pics = null;


		if (feed.isAttach()) {
			pics = FeedViewBuilder.buildPictureInfos(
					feed.getCellAdvContainerAttach(), feed.getVideoInfo(),
					feed.getMusicInfo(), true);
		} else {
			pics = FeedViewBuilder.buildPictureInfosFromCell(
					feed.getPictureInfo(), feed.getVideoInfo(),feed.getMusicInfo(), true);
		}

		// pics is stored on the feed before any early return, so photo mode 3 or an empty array
		// still leaves the built array in place without processors.
		feed.pics = pics;

		// In photo mode 3, only biz-recommended feeds get picture processors.
		if (photomode == 3 && !feed.getFeedCommInfo().isBizRecomFeeds())
			return;

		if (pics == null || pics.length <= 0) {
			return;
		}
		if (pics.length == 1) {
			// 获取输出的宽高和剪切图片的宽高
			int w;
			int h;
			// arr holds output width, height, thumb width and thumb height. The dynamic and theme
			// branches ignore it and compute their own sizes.
			int[] arr = FeedContentView.computePictureSizeForData(pics[0], photomode,
					feed.getFeedCommInfo().isBizRecomFeeds(), feed);
			w = arr[0];
			h = arr[1];
			int thumbW = arr[2];
			int thumbH = arr[3];
			if (feed.isDynamicAlbumFeed()) {// 如果是动态相册
				calculateDynamicAlbumPicture(feed, pics[0]);
			} else if (feed.isThemeAlbumFeed()) {//如果是主题相册
				calculateThemePicture(feed, pics[0]);
			} else {
				if (feed.isSubOfSingleAdvContainerFeed()) {
					pics[0].count = w;
					pics[0].height = h;
					// 如果是单广告容器新样式且不是附件，则使用上方圆角
					if ((feed.isSubOfSingleAdvContainerNewStyle())
							&& !feed.isAttach()) {
						// The float array gives the processor eight values. The first four carry
						// sLineGap and the last four are zero.
						pics[0].setImageProcessor(
								FeedContentView.ImageProcessorSupplier.createRoundedProcessor(photomode, pics[0], w, h, new float[] {
										AreaManager.sLineGap,
										AreaManager.sLineGap,
										AreaManager.sLineGap,
										AreaManager.sLineGap, 0, 0, 0, 0 }));
					} else {
						pics[0].setImageProcessor(
								FeedContentView.ImageProcessorSupplier.createNormalProcessor(photomode, pics[0], w, h));
					}
					pics[0].setRawImageProcessor(
							FeedContentView.ImageProcessorSupplier.createRawProcessor(photomode, pics[0], w, h));
				} else if(feed.isSubOfMultiAdvContainerFeed()){
					pics[0].count = w;
					pics[0].height = h;
					pics[0].setImageProcessor(
							FeedContentView.ImageProcessorSupplier.createNormalProcessor(photomode, pics[0], w, h));
					pics[0].setRawImageProcessor(
							FeedContentView.ImageProcessorSupplier.createRawProcessor(photomode, pics[0], w, h));
				} else {
					pics[0].count = w;
					pics[0].height = h;
					

					// In the else branch the bizRecomFeeds argument is always false, because
					// biz-recommended feeds are taken here. Those get a plain processor instead of
					// the thumb-aware one with a crop raw processor.
					if (feed.getFeedCommInfo().isBizRecomFeeds()) {
						pics[0].setImageProcessor(
								FeedContentView.ImageProcessorSupplier.createNormalProcessor(photomode,
										pics[0], w, h));
						pics[0].setRawImageProcessor(
								FeedContentView.ImageProcessorSupplier.createRawProcessor(photomode,
										pics[0], w, h));
					} else

					{
						pics[0].setImageProcessor(
								FeedContentView.ImageProcessorSupplier.createFeedProcessor(photomode,
										pics[0], w, h, thumbW, thumbH,feed.getFeedCommInfo()
										 .isBizRecomFeeds(),feed.isLiveVideoFeed()));
						pics[0].setRawImageProcessor(
								FeedContentView.ImageProcessorSupplier.createCropRawProcessor(photomode,
										pics[0], w, h));
					}
				}

			}

		} else {
			if (feed.isThemeAlbumFeed()) {// 如果是主题相册
				for (FeedPictureInfo picInfo : pics) {
					calculateThemePicture(feed, picInfo);
				}
				// 添加尾图
				if (feed.getPictureInfo().uploadNum > maxPicCount) {
					attachThemeAlbumInfo(feed, pics[pics.length - 1]);
				}
			} else {
				// Every non-theme multi-picture uses a triple-thumb square. An exception is logged
				// and ends the loop, so pictures after the failing one keep their previous
				// processors.
				try {
					for (FeedPictureInfo picInfo : pics) {
						picInfo.setImageProcessor(
								FeedContentView.ImageProcessorSupplier.createNormalProcessor(photomode,
										picInfo, FeedMultiPicArea.tripleThumbSize,
										FeedMultiPicArea.tripleThumbSize));
						picInfo.setRawImageProcessor(
								FeedContentView.ImageProcessorSupplier.createRawProcessor(photomode,
										picInfo, FeedMultiPicArea.tripleThumbSize,
										FeedMultiPicArea.tripleThumbSize));
					}
				} catch (Exception e) {
					FLog.error("DataPreCalculateHelper", e.toString(),e);
				}
			}
		}


	}

	/**
	 * 构建原创内容的标题、摘要显示文字
	 */
	private static String buildSummaryText(BusinessFeedData feed,
			BusinessFeedData originalData, String summary) {
		// A null return for empty text is what makes preCalculate fall back to prefixing the
		// summary instead of the title.
		if (TextUtils.isEmpty(summary)) 
			return null;
		
		User user = originalData.getUser();
		// Bit 0x04 of the outer feed's showMask hides the nickname. The follow-button flag comes
		// from the original feed.
		boolean isMask = (feed.getFeedCommInfo().showMask & 0x04) > 0;
		boolean isNeedFollowBtn = originalData.getFeedCommInfo().isNeedFollowBtn();
		boolean canShowFamousIcon = user != null && user.isCanShowFamousIcon();
		
		StringBuilder resBuild = new StringBuilder();
		// 附加名称
		if (user != null && !TextUtils.isEmpty(user.nickName) && !isMask && !isNeedFollowBtn) {
			// An actiontype of 2 builds the nickname from the user's action URL; any other value
			// builds it from the uin.
			if (user.actiontype == 2) {
				resBuild.append(FeedEnv.buildActionNickName(
						user.actionurl, user.nickName));
			} else {
				resBuild.append(FeedEnv.buildUinNickName(
						user.uin, user.nickName));
			}
			
		}
		// The famous marker is appended even when the nickname was skipped by the mask.
		if (!isNeedFollowBtn && canShowFamousIcon)
			resBuild.append("[dra]qzone_famous_icon[/dra]");
		if (isNeedFollowBtn)
		 {			
			// 如果需要关注按钮，则过滤掉名称，从概述区域开始显示
			resBuild.append(summary);
		}
		else
		{
			// The leading space is added even when no name was appended. A masked user with
			// summary "hi" gives " hi".
			resBuild.append(" ").append(summary);
		}
		return resBuild.toString();

	}
}
