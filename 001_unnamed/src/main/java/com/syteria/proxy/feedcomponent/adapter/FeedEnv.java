package com.syteria.proxy.feedcomponent.adapter;

import NS_MOBILE_FEEDS.s_user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.config.BaseConfig;
import com.syteria.feed.business.model.ViewFeedPhotoData;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.music.QQMusicManager;
import com.syteria.network.report.ClickReport;
import com.syteria.personalize.business.FeedSkinDataManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper;
import com.syteria.proxy.feedcomponent.model.PicText;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.util.FeedVideoCache;
import com.syteria.util.NickUtil;
import com.syteria.util.QZLog;
import com.syteria.util.SystemTools;
import com.syteria.util.jump.QZoneUrlCommUtils;
import com.syteria.vip.QZoneVIPUtils;
import com.syteria.widget.EmoWindow;
import com.tencent.common.app.BaseApplicationImpl;

import java.util.ArrayList;
import java.util.List;

public class FeedEnv {

	/**
	 * Returns null rather than an empty list when the publish queue is empty; tasks with no key
	 * are skipped.
	 */
	public static List getPendingTaskKeys() {
		List pendingList = QZonePublishQueue.getInstance()
				.getTaskList();

		if (pendingList != null && pendingList.size() > 0) {
			List keyList = new ArrayList(2);
			QZoneQueueTask task;
			for (int i = 0; i < pendingList.size(); i++) {
				task = (QZoneQueueTask) pendingList.get(i);
				if (task != null && !TextUtils.isEmpty(task.clientKey)) {
					keyList.add(task.clientKey);
				}
			}
			return keyList;
		}
		return null;
	}


	/**
	 * Throws on a null id because of unboxing; ids of zero or below give null.
	 */
	public static String getAvatarUrl(Long id){
		return id > 0 ? "avatar://" + id : null;
	}

	public static int preDecodeFeed(Context context,BusinessFeedData feedData,boolean discardForwardAndOrigin){
		return ImagePreDecodeHelper.preDecodeFeed(context, feedData, discardForwardAndOrigin);
	}

	public static Object buildPhotoData(CellPictureInfo cellPictureInfo, int postion) {
		ViewFeedPhotoData photoData = new ViewFeedPhotoData();
		// The viewer's photo data holds the feed layer's picture info: the album and its pictures
		// are carried over from this layer's.
		if (cellPictureInfo != null) {
			com.syteria.feed.business.model.CellPictureInfo info = new com.syteria.feed.business.model.CellPictureInfo();
			info.albumId = cellPictureInfo.albumId;
			info.albumName = cellPictureInfo.albumName;
			info.albumNum = cellPictureInfo.albumNum;
			info.albumRights = cellPictureInfo.albumRights;
			info.uploadNum = cellPictureInfo.uploadNum;
			info.isAlbum = cellPictureInfo.balbum;
			info.pictures = cellPictureInfo.pictures;
			photoData.pictureInfo = info;
		}
		photoData.photoIndex = postion;
		photoData.photoSource = ViewFeedPhotoData.FROM_FEED;
		return photoData;		
	}

	public static void onFeedShown(int feedType) {
	}

	public static String getNickName(long uin, String nickName) {
		return NickUtil.getNickName(uin, nickName);
	}

	public static void openUrl(String url, BusinessFeedData feedData, Context context) {

		QZoneUrlCommUtils.jumpToUrl(url, context, null);

	}

	public static void reportFeedExpose(BusinessFeedData appInfo, long appExposureId, long feedsKey, int exposureCount) {
		
	}

	public static boolean canShowFeed(BusinessFeedData feedData, int feedFilterType) {
		return true;
	}

	/**
	 * The caller must pass a valid position, since get throws for an index out of range.
	 */
	public static void reportPicClick(int position,List<PicText> pictures) {

		if(pictures == null){
			return;
		}
		
		PicText pictureItem = pictures.get(position);
		if(pictureItem==null) {
			return;
		}
		
		String picUrl = pictureItem.actionUrl;
		// A URL without a refer parameter gives the text "null_" followed by the position.
		String refer = Uri.parse(picUrl).getQueryParameter("refer");
		refer += "_"+position;
		ClickReport.report("", "", refer, new int[] { 302,28,2 });

	}

	public static String replaceEmoji(String s) {
		return EmoWindow.toEmoText(s);
	}

	/**
	 * Only the bubble that matches the one now playing is updated; every other bubble keeps its
	 * current state.
	 */
	public static void syncAudioState(AudioFeedBubble audioFeedBubble) {
		if((AudioMediaPlayer.getInstance(1).getSoundPlayable() instanceof AudioFeedBubble)&&
				audioFeedBubble.getAudioUrl().equals(((AudioFeedBubble) AudioMediaPlayer.getInstance(1).getSoundPlayable()).getAudioUrl())) {
		
			// Play state 1 maps straight to bubble state 1; every other play state maps to 0.
			if(AudioMediaPlayer.playState==1) {
				audioFeedBubble.setCurrentState(1);
			}
			else {
				audioFeedBubble.setCurrentState(0);
			}
		
		}
		
	}

	public static void refreshSkin() {
		FeedSkinDataManager.getInstance().refreshSkin();
	}

	public static void saveSkin(long uin, String skinJSON, long id) {
		FeedSkinDataManager.getInstance().saveSkin(uin, skinJSON, id);
	}

	public static void setSkinEnabled(boolean enabled) {
		FeedSkinDataManager.getInstance().setSkinEnabled(enabled);

	}
	
	public static String getSkinPath(long uin) {
		return FeedSkinDataManager.getInstance().getSkinPath(uin);
	}

	public static String getSkinName(long skinId){
		return FeedSkinDataManager.getInstance().getSkinName(skinId);
	}
	
	public static CellPictureInfo getCellPictureInfo(BusinessFeedData feedData) {
		return FeedDataCalculateHelper.getPictureInfoWithOrigin(feedData).first;
	}

	public static String calcCellText(CellPictureInfo p) {
		return FeedDataCalculateHelper.buildFaceManText(p);
	}

	public static String calcText(List delta,String content) {
		return FeedDataCalculateHelper.joinUserNicks(delta, content);
	}

	public static long getLoginUin() {
		return LoginData.getInstance().getUin();
	}
	public static String getSelfLabel() {
		return LoginData.getInstance().getNickName("我");
	}
	public static int getLoginType() {
		// The only login is the host app's account: type 1 once it is signed in.
		return LoginData.getInstance().isLoggedIn() ? 1 : 0;
	}
	public static int getLoginState() {
		return LoginData.getInstance().isLoggedIn() ? 1 : 0;
	}
	
	public static int getFeedActivityCode() {
		return activityCode;
	}

	public static boolean isImageCacheEnabled() {
		return ImageLoader.isEnabled();
	}

	public static boolean isImageCacheDisabled() {
		return !ImageLoader.isEnabled();
	}
	
	public static long getMusicId() {
		return QQMusicManager.lastSongId;
	}
	
	public static int getPrivType(int uinType) {
		return UGCPrivType.fromProtoPrivType(uinType);
	}
	
	public static Drawable getVipIcon(User user) {
		return QZoneVIPUtils.getVipIcon(user);
	}
	
	public static boolean isConfigEnabled() {
		return BaseConfig.isAppFeedReport();
	}
	
	
	/**
	 * Writes the ad's title, content, first picture, jump and report URLs, key and request time to
	 * the log.
	 */
	public static void logGdtFeed(BusinessFeedData feedData){
		if(feedData==null ){
			return ;
		}
		if(feedData.getFeedCommInfo().isGdtFeed()){
			StringBuffer displayData = new StringBuffer();
			
			displayData.append("gdtfeed_title==");
			displayData.append((TextUtils.isEmpty(feedData.getUser().nickName))?"":feedData.getUser().nickName).append("\n");
			
			displayData.append("gdtfeed_content==");
			displayData.append((TextUtils.isEmpty(feedData.getCellSummary().summary))?"":feedData.getCellSummary().summary).append("\n");
			
			displayData.append("gdtfeed_picurl==");
			if (feedData.getPictureInfo() != null && feedData.getPictureInfo().pictures != null && feedData.getPictureInfo().pictures.size() > 0) {
				// Only the first picture is logged; an empty URL still leaves a line break so the
				// fields stay aligned.
				if (!TextUtils.isEmpty(((PictureItem) feedData.getPictureInfo().pictures.get(0)).currentUrl.url)) {
					displayData.append(((PictureItem) feedData.getPictureInfo().pictures.get(0)).currentUrl.url+"\n");
				}else{
					displayData.append("\n");

				}
			}else{
				displayData.append("\n");
			}
			displayData.append("gdtfeed_jump_url==");
			if(!TextUtils.isEmpty(feedData.getOperationInfo().actionUrl)){
				displayData.append(feedData.getOperationInfo().actionUrl+"\n");
			}
			if(!TextUtils.isEmpty(feedData.getOperationInfo().downloadUrl)){
				displayData.append(feedData.getOperationInfo().downloadUrl+"\n");
			}
			if(TextUtils.isEmpty(feedData.getOperationInfo().actionUrl) && TextUtils.isEmpty(feedData.getOperationInfo().downloadUrl)){
				displayData.append("\n");
			}

			
			displayData.append("gdtfeed_report_url==");
			// Reads report URL index 1, so reportUrls must hold at least two entries.
			if (!TextUtils.isEmpty((CharSequence) feedData.getOperationInfo().recommCookie.get(1))) {
				displayData.append(feedData.getOperationInfo().recommCookie.get(1) + "\n");
			}else{
				displayData.append("\n");

			}
			
			displayData.append("gdtfeed_feedskey==");
			displayData.append(feedData.getFeedCommInfo().feedKey+"\n");
			
			displayData.append("gdtfeed_reqTime==");
			displayData.append(feedData.getFeedCommInfo().reqTime+"\n");
			
			displayData.append("gdtfeed_remark==");
			if (!TextUtils.isEmpty(feedData.getRecommAction().remark)) {
				displayData.append(feedData.getRecommAction().remark+"\n");
			}else{
				displayData.append("\n");

			}
			
			displayData.append("gdtfeed_buttontype==").append(feedData.getRecommAction().btnType+"\n");
            QZLog.info("QZLog", displayData.toString());
			
		        // For app download ads, records whether the package is installed and reports the
		        // ad operation when it is.
		        if (feedData.getFeedCommInfo().isAppDownloadAdv()) {
			        boolean isExist = SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), feedData.getOperationInfo().appId);
			        feedData.getFeedCommInfo().isInstalled = isExist;
					if(isExist){
			            QZoneWriteOperationService.getInstance().reportAdvPos(feedData.getOperationInfo().recommCookie,
				                0, 0, 0,
			                    null, 0, 0);
					}
			        
		        }
		}
		


	}


	public static void onBindContext(Context context) {

	
	}


	public static void reportClick(String actionTag,String appId,String extraData) {
		ClickReport.report(actionTag, appId, extraData);
	
	}


	public static void recordFamousUin(User user) {
		FeedDataFamousUinHelper.update(user);
	}

	/**
	 * Uses the remark name when remarks are enabled and one exists, and otherwise falls back to
	 * the server nickname.
	 */
	public static String getNickNameOf(s_user user) {
		if(FeedDataNickNameHelper.isOffline()) {
			return user.nickname;
		}
		else {
			String nick = FeedDataNickNameHelper.getInstance().getNickName(String.valueOf(user.uin));
			if(TextUtils.isEmpty(nick)) {
				nick = user.nickname;
			}
			return nick;
		}
	}
	
	public static void cacheVideo(String videoUrl, VideoInfo info) {
		FeedVideoCache.getInstance().putVideoInfo(videoUrl, info);
	}
	
	public static VideoInfo getCachedVideo(String videoUrl) {
		return FeedVideoCache.getInstance().getVideoInfo(videoUrl);
	}

	public static void removeCachedVideo(String videoUrl) {
		FeedVideoCache.getInstance().removeVideoInfo(videoUrl);
	}

	public static boolean isGdtAd(BusinessFeedData feedData) {
		// Feed type 422 identifies the ads checked here; a null feed counts as not an ad.
		return feedData != null && feedData.getFeedCommInfo().feedFlag == 422;

	}


	// ---- environment of the feed component: settings, modes, skins, reports --------------------

	/** Photo modes of the setting "QzoneSetPhotoMode": auto (big on wifi), big, small, none. */
	public static final int PHOTO_MODE_AUTO = 0;
	public static final int PHOTO_MODE_BIG = 1;
	public static final int PHOTO_MODE_SMALL = 2;
	public static final int PHOTO_MODE_NONE = 3;

	/** The skin id whose feeds carry music: its area opens the skin's music page. */
	public static final int SKIN_ID_MUSIC = 380;

	private static final String CONFIG_MAIN = "QZoneSetting";
	private static final long FAST_CLICK_INTERVAL_MS = 500L;

	private static volatile FeedEnv instance;
	private static volatile Context appContext;
	private static volatile int activityCode;
	private static volatile String activityName;
	private static long lastClickTime;

	public static FeedEnv getInstance() {
		if (instance == null) {
			synchronized (FeedEnv.class) {
				if (instance == null) {
					instance = new FeedEnv();
				}
			}
		}
		return instance;
	}

	/** Prepares the environment for the feed screens (the application's context). */
	public static void init(Context context) {
		if (context != null) {
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
		getInstance();
	}

	public static void initEnv(Context context) {
		init(context);
	}

	/** As init(Context), remembering the feed screen and its code. */
	public static void init(android.app.Activity activity, int code) {
		init((Context) activity);
		activityCode = code;
		activityName = activity == null ? null : activity.getClass().getName();
	}

	public static boolean isReady() {
		return appContext != null;
	}

	public static void release() {
		activityName = null;
		activityCode = 0;
	}

	private static Context context() {
		return appContext != null ? appContext : GlobalEnv.getContext();
	}

	private static int config(String key, int defaultValue) {
		return common.config.service.QzoneConfig.getInstance().getConfig(CONFIG_MAIN, key, defaultValue);
	}

	private static boolean highPerformance() {
		return GlobalEnv.getPerformanceLevel() > 1;
	}

	// ---- modes ----

	/** The photo mode the user set (PHOTO_MODE_*). */
	public static int getPhotoMode() {
		return QZoneBaseFeedActivity.getPhotoMode();
	}

	/** Big pictures: set so, or set to auto while on wifi. */
	public static boolean isBigPictureMode() {
		int mode = getPhotoMode();
		return (mode == PHOTO_MODE_BIG) || ((mode == PHOTO_MODE_AUTO) && cooperation.qzone.util.NetworkState.isWifi());
	}

	/** How many screen pixels one picture pixel takes (at least 1). */
	public static int getPictureScale() {
		return Math.max(1, Math.round(GlobalEnv.getDensity()));
	}

	/** Columns of the pictures of a feed: 1 one column, 2 two columns, 0 the default grid. */
	public static int getImageColumnCountMode() {
		return config("FeedImageColumnMode", 0);
	}

	public static boolean isSingleColumnMode() {
		return getImageColumnCountMode() == 1;
	}

	public static boolean isTwoColumn() {
		return getImageColumnCountMode() == 2;
	}

	public static boolean isFlatLayout() {
		return config("FeedFlatLayout", 0) != 0;
	}

	public static boolean isCompactMode() {
		return config("FeedCompactMode", 0) != 0;
	}

	public static boolean isTitleButtonMode() {
		return config("FeedTitleButtonMode", 0) != 0;
	}

	public static boolean isTopHeaderEnabled(Context context) {
		return config("FeedTopHeader", 1) != 0;
	}

	public static boolean isFeedCheckEnabled() {
		return config("FeedCheck", 1) != 0;
	}

	public static boolean isFeedEnabled() {
		return config("FeedVideoEnable", 1) != 0;
	}

	public static boolean isGuideAllowed() {
		return highPerformance() && (config("VideoGuide", 1) != 0);
	}

	/** Whether the feed screens play videos on their own: the user's setting, on wifi. */
	public static boolean isAutoPlayAllowed() {
		return (QZoneBaseFeedActivity.isVideoAutoPlay() == 1) && cooperation.qzone.util.NetworkState.isWifi();
	}

	public static boolean isGifAutoPlayEnabled() {
		return cooperation.qzone.util.NetworkState.isWifi() || (getPhotoMode() == PHOTO_MODE_BIG);
	}

	public static boolean isPlayAllowed() {
		return !com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv.videoPlayBlocked;
	}

	public static boolean isAnimationEnabled() {
		return highPerformance();
	}

	public static boolean needsPreCalculate() {
		return highPerformance();
	}

	public static boolean isPreloadEnabled() {
		return highPerformance() && cooperation.qzone.util.NetworkState.isWifi();
	}

	public static boolean isPictureReuseEnabled() {
		return highPerformance();
	}

	public static boolean isImageLoadRetained() {
		return highPerformance();
	}

	public static boolean shouldKeepImageLoading() {
		return highPerformance();
	}

	public static boolean allowManyBitmapSlices() {
		return highPerformance();
	}

	public static boolean isRelayoutEnabled() {
		return true;
	}

	public static boolean isAccessibilityEnabled() {
		Context c = context();
		if (c == null) {
			return false;
		}
		android.view.accessibility.AccessibilityManager am = (android.view.accessibility.AccessibilityManager) c
				.getSystemService(Context.ACCESSIBILITY_SERVICE);
		return (am != null) && am.isEnabled() && am.isTouchExplorationEnabled();
	}

	/** Whether the feeds are shown in the preview of a card being applied (clicks do nothing there). */
	public static boolean isCardApplyPreviewAct() {
		String name = activityName;
		return (name != null) && name.contains("CardApplyPreview");
	}

	/** True for a click that follows the last one within half a second. */
	public static synchronized boolean isFastClick() {
		long now = android.os.SystemClock.elapsedRealtime();
		boolean fast = (now - lastClickTime) < FAST_CLICK_INTERVAL_MS;
		lastClickTime = now;
		return fast;
	}

	// ---- apps and feed kinds ----

	private static boolean inConfigList(String key, String defaultIds, int appid) {
		String ids = common.config.service.QzoneConfig.getInstance().getConfig(CONFIG_MAIN, key, defaultIds);
		if (TextUtils.isEmpty(ids)) {
			return false;
		}
		for (String id : ids.split(",")) {
			if (id.trim().equals(String.valueOf(appid))) {
				return true;
			}
		}
		return false;
	}

	/** Apps whose feeds can be liked, commented and forwarded (mood, photos, blog). */
	public static boolean isInteractiveApp(int appid) {
		return inConfigList("FeedInteractiveApps", "311,4,2", appid);
	}

	/** Apps whose feeds show their action bar although not interactive (shares). */
	public static boolean isVisibleApp(int appid) {
		return inConfigList("FeedVisibleApps", "202", appid);
	}

	/** Apps whose feeds are recommendations. */
	public static boolean isRecommendApp(int appid) {
		return inConfigList("FeedRecommendApps", "7062", appid);
	}

	public static boolean isFiltered(BusinessFeedData feedData, int feedFilterType) {
		return !canShowFeed(feedData, feedFilterType);
	}

	public static boolean isAdvStyleFeed(BusinessFeedData feedData) {
		return (feedData != null) && (feedData.getFeedCommInfo() != null) && feedData.getFeedCommInfo().needAdvReport();
	}

	/** Recommended, bought and operation feeds: shown with their own style and no menu. */
	public static boolean isSpecialFeed(BusinessFeedData feedData) {
		if (feedData == null || feedData.getFeedCommInfo() == null) {
			return false;
		}
		return feedData.getFeedCommInfo().isBizRecomFeeds() || feedData.getFeedCommInfo().isQbossPurchaseFeeds()
				|| feedData.getFeedCommInfo().isYunYingFeeds();
	}

	public static boolean canShowMenu(BusinessFeedData feedData) {
		return (feedData != null) && !isSpecialFeed(feedData);
	}

	/** Pictures beyond those shown are counted ("+n") except in sub feeds of containers. */
	public static boolean isOverflowEnabled(BusinessFeedData feedData) {
		return (feedData != null) && !feedData.isSubFeed;
	}

	/** Logs feeds of a type the lover zone icon does not know. */
	public static void checkFeedsType(int feedsType) {
		if (feedsType < 0) {
			QZLog.w("FeedEnv", "unknown feeds type " + feedsType);
		}
	}

	// ---- skins of the users ----

	private static com.syteria.personalize.business.FeedSkinData skinOf(long uin) {
		return FeedSkinDataManager.getInstance().getSkinData(uin);
	}

	/** The id of the user's feed skin, or -1 when the user has none. */
	public static int getSkinId(long uin) {
		com.syteria.personalize.business.FeedSkinData data = skinOf(uin);
		if (data == null || TextUtils.isEmpty(data.skinId)) {
			return -1;
		}
		try {
			return Integer.parseInt(data.skinId);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static int getHabitType(long uin) {
		return getSkinId(uin);
	}

	public static int getDecorationType(long uin) {
		return getSkinId(uin);
	}

	/** The page of the user's skin in the personalize mall, or "" when the user has none. */
	public static String getHabitUrl(long uin) {
		int id = getSkinId(uin);
		if (id < 0) {
			return "";
		}
		String url = common.config.service.QzoneConfig.getInstance().getConfig("H5Url", "FeedSkinDetail",
				"https://h5.qzone.example/personalize/feedskin?id={id}&uin={uin}");
		return url.replace("{id}", String.valueOf(id)).replace("{uin}", String.valueOf(uin));
	}

	public static String getDecorationJumpUrl(long uin) {
		return getHabitUrl(uin);
	}

	public static String getHabitedArea(long uin) {
		return getHabitUrl(uin);
	}

	/** The title of the user's skin, shown as the habit text. */
	public static String getHabitText(long uin) {
		com.syteria.personalize.business.FeedSkinData data = skinOf(uin);
		return data == null ? "" : data.title;
	}

	/** The picture of the user's skin. */
	public static String getFeedDecorationUrl(long uin) {
		com.syteria.personalize.business.FeedSkinData data = skinOf(uin);
		return data == null ? "" : data.skinUrl;
	}

	public static boolean isHabitHidden(BusinessFeedData feedData) {
		return (feedData == null) || (feedData.getUser() == null) || (skinOf(feedData.getUser().uin) == null);
	}

	public static boolean isDecorationHidden(BusinessFeedData feedData) {
		return isHabitHidden(feedData);
	}

	/** Whether the habit icon is drawn tilted (the configured angle, by default the icon's own). */
	public static float getFlipAngle() {
		String value = common.config.service.QzoneConfig.getInstance().getConfig(CONFIG_MAIN, "FeedHabitFlipAngle", "13.92");
		try {
			return Float.parseFloat(value);
		} catch (NumberFormatException e) {
			return 13.92f;
		}
	}

	// ---- pages ----

	public static void openStarVip(android.app.Activity activity) {
		if (activity != null) {
			QZoneVIPUtils.openStarVipPage(activity, "feed");
		}
	}

	public static void openYellowVip(android.app.Activity activity, BusinessFeedData feedData) {
		if (activity != null) {
			com.syteria.util.jump.QZoneJumpUrlManager.jumpToVipPage(activity);
		}
	}

	/** The lover zone of the feed's owner. */
	public static void openLoverZone(android.app.Activity activity, BusinessFeedData feedData) {
		if (activity == null || feedData == null || feedData.getUser() == null) {
			return;
		}
		String url = common.config.service.QzoneConfig.getInstance().getConfig("H5Url", "LoverZone",
				"https://h5.qzone.example/lover?uin={uin}&hostuin={hostuin}");
		com.syteria.util.jump.QZoneJumpUrlManager.jumpToUrl(activity, url, "feed", feedData.getUser().uin);
	}

	/** Where a click on the user's vip icon leads. */
	public static String getUserVipUrl(User user) {
		String url = common.config.service.QzoneConfig.getInstance().getConfig("H5Url", "VipHome", "https://h5.qzone.example/vip?uin={uin}");
		return user == null ? url : url.replace("{uin}", String.valueOf(LoginData.getInstance().getUin())).replace("{hostuin}", String.valueOf(user.uin));
	}

	public static String getUserIconJumpUrl(User user) {
		return getUserVipUrl(user);
	}

	/**
	 * A video would play over mobile data: the viewer is asked, and the held playback goes on when
	 * the viewer agrees.
	 */
	public static void handleVideoFlow(android.app.Activity activity, final com.syteria.proxy.feedcomponent.ui.VideoControl control) {
		if (activity == null || control == null || activity.isFinishing()) {
			return;
		}
		new android.app.AlertDialog.Builder(activity)
				.setMessage("当前为非Wi-Fi网络，播放视频将消耗流量，是否继续播放？")
				.setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int which) {
						control.onFlowAllowed();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/** Lets the feed list scroll again, or keeps it from taking the touches (a child scrolls). */
	public static void setListScrollEnabled(Context context, boolean enabled) {
		if (context instanceof QZoneBaseFeedActivity) {
			android.view.View list = ((QZoneBaseFeedActivity) context).getPullToRefreshListView();
			if (list instanceof android.view.ViewGroup) {
				((android.view.ViewGroup) list).requestDisallowInterceptTouchEvent(!enabled);
			}
		}
	}

	public static void setTouchReleased(Context context, boolean released) {
		setListScrollEnabled(context, released);
	}

	/** Asks the feed screen in front to refresh its list. */
	public static void requestRefresh() {
		android.app.Activity top = com.syteria.common.activities.base.BaseActivity.getTopActivity();
		if (top instanceof QZoneBaseFeedActivity) {
			((QZoneBaseFeedActivity) top).refreshFeeds();
		}
	}

	// ---- drawing helpers ----

	public static android.view.ViewGroup.LayoutParams buildLayoutParams(int width, int height) {
		return new android.widget.AbsListView.LayoutParams(width, height);
	}

	/** The text cut to max characters, with "…" when it was longer. */
	public static String truncateText(String text, int max) {
		if (text == null || max <= 0 || text.length() <= max) {
			return text;
		}
		return text.substring(0, max) + "…";
	}

	/** The description of a feed on one line, without the blanks around it. */
	public static String filterDescription(String desc) {
		if (desc == null) {
			return null;
		}
		return desc.replace('\n', ' ').replace('\r', ' ').trim();
	}

	/**
	 * The nick name of a user whose name opens a url rather than the user's space (action type 2),
	 * as the "{url:...,text:...}" link markup of feed texts.
	 */
	public static String buildActionNickName(String actionUrl, String nickName) {
		return "{url:" + encodeMarkupValue(actionUrl) + ",text:" + encodeMarkupValue(nickName) + "}";
	}

	private static String encodeMarkupValue(String value) {
		if (value == null) {
			return "";
		}
		try {
			return java.net.URLEncoder.encode(value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return value;
		}
	}

	/** The nick name of the user as a link to the user in feed texts. */
	public static String buildUinNickName(long uin, String nickName) {
		return NickUtil.buildNickLink(uin, nickName);
	}

	public static int getPermissionIconResId(int permission) {
		// 0 is visible to everybody: no icon; any limit shows the lock.
		return permission == 0 ? 0 : com.tencent.qidian.R.drawable.qz_icon_list_authority;
	}

	/** The icon of a medal, from its picture (null until loaded). */
	public static Drawable getMedalDrawable(com.syteria.proxy.feedcomponent.model.UserMedal medal) {
		if (medal == null || TextUtils.isEmpty(medal.picUrl)) {
			return null;
		}
		return com.tencent.component.media.image.ImageLoader.getInstance().loadDrawableSimple(medal.picUrl);
	}

	public static Drawable getFamousIconDrawable() {
		return FeedResources.getDrawable(711);
	}

	public static Drawable getBadgeDrawable(User user) {
		return getVipIcon(user);
	}

	public static Drawable getStarVipDrawable(User user) {
		return getVipIcon(user);
	}

	/** Starts loading the avatar of the user so it is at hand when the feed is shown. */
	public static void preloadUser(Long uin) {
		String url = getAvatarUrl(uin == null ? Long.valueOf(0L) : uin);
		if (url != null) {
			com.tencent.component.media.image.ImageLoader.getInstance().prefetch(url);
		}
	}

	public static String getCurrentAudioUrl() {
		com.syteria.component.sound.ISoundPlayable playing = AudioMediaPlayer.getInstance(1).getSoundPlayable();
		return playing == null ? null : playing.getKey();
	}

	public static List<String> getUrlList(String urls) {
		List<String> list = new ArrayList<String>();
		if (TextUtils.isEmpty(urls)) {
			return list;
		}
		for (String u : urls.split("[;,|\\s]+")) {
			if (!TextUtils.isEmpty(u)) {
				list.add(u);
			}
		}
		return list;
	}

	/** Forgets the cached video infos of the feeds. */
	public static void clearFeedCache() {
		FeedVideoCache cache = FeedVideoCache.getInstance();
		synchronized (cache.videoInfoMap) {
			cache.videoInfoMap.clear();
		}
	}

	public static void handleLiveVideoFeeds(List<BusinessFeedData> liveFeeds) {
		if (liveFeeds == null) {
			return;
		}
		for (BusinessFeedData feed : liveFeeds) {
			if (feed != null && feed.getVideoInfo() != null) {
				cacheVideo(feed.getVideoInfo().videoUrl, feed.getVideoInfo());
			}
		}
	}

	// ---- reports ----

	public static void reportClick(String actionTag, String appId, String extraData, String value) {
		ClickReport.report(actionTag, appId, extraData, value, false);
	}

	public static void reportEventWithFlag(String actionTag, String appId, String extraData, boolean flush) {
		ClickReport.report(actionTag, appId, extraData, flush);
	}

	public static void reportRecommend(int feedSource, String action) {
		ClickReport.report("feed_recommend", action, String.valueOf(feedSource));
	}

	/** A choice in a feed's popup menu (the menu action's report code). */
	public static void reportPopupClick(int menuAction) {
		ClickReport.report("feed_popup", "click", String.valueOf(menuAction));
	}

	public static void reportCommentClick(int type) {
		ClickReport.report("feed_comment", "click", String.valueOf(type));
	}

	public static void reportNicknameClick(int areaWidth) {
		ClickReport.report("feed_nickname", "click", String.valueOf(areaWidth));
	}

	public static void onAreaClick(int areaId) {
		ClickReport.report("feed_area", "click", String.valueOf(areaId));
	}

	public static void reportUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			ClickReport.report("feed_url", "show", url);
		}
	}

	public static void onBizRecomFeedShown(int position, BusinessFeedData feedData) {
		if (feedData != null && feedData.getFeedCommInfo() != null) {
			ClickReport.report("feed_recommend", "expose", feedData.getFeedCommInfo().feedKey, String.valueOf(position), false);
		}
	}

	/** An action (like, detail, ...) on a feed opened elsewhere, reported by the feed's key. */
	public static void reportFeedAction(String feedKey, String action) {
		ClickReport.report("feed_action", action, feedKey == null ? "" : feedKey, "", false);
	}

	public static void reportFeedAction(int actionType, int actionArea, int actionDetail, long startTime,
			BusinessFeedData feedData, int offset, int containerPosition) {
		String key = feedData == null || feedData.getFeedCommInfo() == null ? "" : feedData.getFeedCommInfo().feedKey;
		ClickReport.report("feed_action", actionType + "_" + actionArea + "_" + actionDetail, key,
				startTime + "_" + offset + "_" + containerPosition, false);
	}

	/**
	 * A feed view is recycled: reports how long the feed stayed bound to it (from startTime to
	 * endTime, in milliseconds) at its list position. Views never bound report nothing.
	 */
	public static void recordFeedView(BusinessFeedData feedData, long startTime, long endTime, int position) {
		if (feedData == null || startTime <= 0L || endTime < startTime) {
			return;
		}
		String key = feedData.getFeedCommInfo() == null ? "" : feedData.getFeedCommInfo().feedKey;
		ClickReport.report("feed_view", key, String.valueOf(endTime - startTime), String.valueOf(position), false);
	}

	public static void onUserBadgeShown() {
		ClickReport.report("feed_badge", "expose", "user");
	}

	public static void onStarVipIconShown() {
		ClickReport.report("feed_badge", "expose", "starvip");
	}

	public static void onYellowVipIconBound(int vipType) {
		ClickReport.report("feed_badge", "expose", "vip_" + vipType);
	}

	public static void recycleBadgeState() {
		lastClickTime = 0L;
	}

	private static void reportVideo(String what, boolean success, String url, String extra, int what1, int what2, int isAdv, int from) {
		ClickReport.report("feed_video", what, success ? "1" : "0", (url == null ? "" : url) + "|" + extra + "|" + what1 + "|"
				+ what2 + "|" + isAdv + "|" + from, false);
	}

	public static void reportSuccessRate(Context context, boolean success, String url, String extra, int what, int code, int isAdv, int from) {
		reportVideo("success_rate", success, url, extra, what, code, isAdv, from);
	}

	public static void reportVideoOpenResult(android.app.Activity activity, boolean success, String url, String extra, int what, int code, int isAdv, int from) {
		reportVideo("open", success, url, extra, what, code, isAdv, from);
	}

	public static void reportVideoPlay(android.app.Activity activity, boolean success, String url, String extra, int what, int code, int isAdv, int from) {
		reportVideo("play", success, url, extra, what, code, isAdv, from);
	}

	public static void reportVideoError(android.app.Activity activity, boolean success, String url, String extra, int what, int code, int isAdv, int from) {
		reportVideo("error", success, url, extra, what, code, isAdv, from);
	}

	public static void onPlayStart(int playType, boolean autoPlay, boolean wifi, boolean fromCache, int position,
			java.util.Map<Integer, String> extras, int source) {
		ClickReport.report("feed_video", "start", String.valueOf(playType), autoPlay + "|" + wifi + "|" + fromCache + "|"
				+ position + "|" + source + "|" + extras, false);
	}

	public static void onPlayStateChanged(int state, int playType, boolean autoPlay, boolean wifi, boolean fromCache,
			int position, java.util.Map<Integer, String> extras, int source) {
		ClickReport.report("feed_video", "state_" + state, String.valueOf(playType), autoPlay + "|" + wifi + "|"
				+ fromCache + "|" + position + "|" + source + "|" + extras, false);
	}

	/**
	 * A stretch of an ad or feed video was played: from startPosition to endPosition (ms; -1 for
	 * "not started"), whether it ended and whether it was a replay, in a looping (circle) player,
	 * for the given source, with the feed's recommendation cookie.
	 */
	public static void reportPlayProgress(int startPosition, int endPosition, boolean completed, boolean replay,
			boolean circle, int source, java.util.Map recommCookie, int extraFlag) {
		ClickReport.report("feed_video", "progress", String.valueOf(source), startPosition + "|" + endPosition + "|"
				+ completed + "|" + replay + "|" + circle + "|" + extraFlag + "|" + recommCookie, false);
	}

	/** The player's finished plays: one report line per play (video, url, played and total time). */
	public static void reportPlayInfo(List<com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo> playInfos) {
		if (playInfos == null) {
			return;
		}
		for (com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo info : playInfos) {
			if (info == null) {
				continue;
			}
			ClickReport.report("feed_video", "play_info", info.videoId == null ? "" : info.videoId,
					(info.playUrl == null ? "" : info.playUrl) + "|" + info.realDurationMills + "|" + info.totalDurationMills, false);
		}
	}

	/**
	 * Asks the video module for the play urls of a video: the answer (or the error) comes to the
	 * callback. key is the request key (ckey), vid the video id or url; format and definition may be
	 * null for the module's defaults.
	 */
	public static void requestVideoUrl(String key, String vid, String format, String definition,
			com.tencent.mobileqq.qzoneplayer.video.OnVideoUrlCallback callback) {
		com.syteria.proxy.feedcomponent.model.TencentVideoModule module =
				com.syteria.proxy.feedcomponent.model.TencentVideoModule.getInstance(BaseApplicationImpl.getContext());
		module.setUrlCallback(callback, null);
		module.requestVideoInfo(key, vid, format, definition, String.valueOf(module.getVipPlayFlags()));
	}

	public static boolean isFeedActivityVisible() {
		return  QZoneBaseFeedActivity.isActivityVisible;
	}
}
