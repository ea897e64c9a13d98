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
				if (task != null && !TextUtils.isEmpty(task.taskKey)) {
					keyList.add(task.taskKey);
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
		return ImagePreDecodeHelper.predecodeFeedImages(context, feedData, discardForwardAndOrigin);
	}

	public static Object buildPhotoData(CellPictureInfo cellPictureInfo, int postion) {
		ViewFeedPhotoData photoData = new ViewFeedPhotoData();
		photoData.cellPictureInfo = cellPictureInfo;
		photoData.position = postion;
		photoData.sourceType = ViewFeedPhotoData.SOURCE_FEED;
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
		
		String picUrl = pictureItem.url;
		// A URL without a refer parameter gives the text "null_" followed by the position.
		String refer = Uri.parse(picUrl).getQueryParameter("refer");
		refer += "_"+position;
		ClickReport.reportWithCodes("", "", refer, new int[] { 302,28,2 });

	}

	public static String replaceEmoji(String s) {
		return EmoWindow.toEmoText(s);
	}

	/**
	 * Only the bubble that matches the one now playing is updated; every other bubble keeps its
	 * current state.
	 */
	public static void syncAudioState(AudioFeedBubble audioFeedBubble) {
		if((AudioMediaPlayer.getInstance(1).getPlayingBubble()!=null)&&
				audioFeedBubble.getAudioUrl().equals(AudioMediaPlayer.getInstance(1).getPlayingBubble().getAudioUrl())) {
		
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
		return (CellPictureInfo) FeedDataCalculateHelper.calculatePictureInfo(feedData).first;
	}

	public static String calcCellText(CellPictureInfo p) {
		return FeedDataCalculateHelper.calculatePictureText(p);
	}

	public static String calcText(List delta,String content) {
		return FeedDataCalculateHelper.calculateText(delta, content);
	}

	public static long getLoginUin() {
		return LoginData.getInstance().getUin();
	}
	public static String getSelfLabel() {
		return LoginData.getInstance().getNickNameOrDefault("我");
	}
	public static int getLoginType() {
		return LoginData.getInstance().getLoginType();
	}
	public static int getLoginState() {
		return LoginData.getInstance().getLoginState();
	}
	
	public static int getFeedActivityCode() {
		return QZoneBaseFeedActivity.getActivityCode();
	}

	public static boolean isImageCacheEnabled() {
		return ImageLoader.isImageCacheEnabled();
	}

	public static boolean isImageCacheDisabled() {
		return !ImageLoader.isImageCacheAvailable();
	}
	
	public static long getMusicId() {
		return QQMusicManager.currentMusicId;
	}
	
	public static int getPrivType(int uinType) {
		return UGCPrivType.convertPrivType(uinType);
	}
	
	public static Drawable getVipIcon(User user) {
		return QZoneVIPUtils.getVipIcon(user);
	}
	
	public static boolean isConfigEnabled() {
		return BaseConfig.isConfigEnabled();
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
			if (feedData.getPictureInfo() != null && feedData.getPictureInfo().pics != null && feedData.getPictureInfo().pics.size() > 0) {
				// Only the first picture is logged; an empty URL still leaves a line break so the
				// fields stay aligned.
				if (!TextUtils.isEmpty(((PictureItem) feedData.getPictureInfo().pics.get(0)).currentUrl.url)) {
					displayData.append(((PictureItem) feedData.getPictureInfo().pics.get(0)).currentUrl.url+"\n");
				}else{
					displayData.append("\n");

				}
			}else{
				displayData.append("\n");
			}
			displayData.append("gdtfeed_jump_url==");
			if(!TextUtils.isEmpty(feedData.getOperationInfo().jumpUrl)){
				displayData.append(feedData.getOperationInfo().jumpUrl+"\n");
			}
			if(!TextUtils.isEmpty(feedData.getOperationInfo().downloadUrl)){
				displayData.append(feedData.getOperationInfo().downloadUrl+"\n");
			}

			
			displayData.append("gdtfeed_report_url==");
			// Reads report URL index 1, so reportUrls must hold at least two entries.
			if (!TextUtils.isEmpty((CharSequence) feedData.getOperationInfo().reportUrls.get(1))) {
				displayData.append(feedData.getOperationInfo().reportUrls.get(1) + "\n");
			}else{
				displayData.append("\n");

			}
			
			displayData.append("gdtfeed_feedskey==");
			displayData.append(feedData.getFeedCommInfo().feedsKey+"\n");
			
			displayData.append("gdtfeed_reqTime==");
			displayData.append(feedData.getFeedCommInfo().reqTime+"\n");
			
			displayData.append("gdtfeed_remark==");
			if (!TextUtils.isEmpty(feedData.getRecommAction().remark)) {
				displayData.append(feedData.getRecommAction().remark+"\n");
			}else{
				displayData.append("\n");

			}
			
			displayData.append("gdtfeed_buttontype==").append(feedData.getRecommAction().buttonType+"\n");
            QZLog.info("QZLog", displayData.toString());
			
		        // For app download ads, records whether the package is installed and reports the
		        // ad operation when it is.
		        if (feedData.getFeedCommInfo().isAppDownloadAdv()) {
			        boolean isExist = SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), feedData.getOperationInfo().packageName);
			        feedData.getFeedCommInfo().isAppInstalled = isExist;
					if(isExist){
			            QZoneWriteOperationService.getInstance().reportGdtOperation(feedData.getOperationInfo().reportUrls,
				                0, 0, 0,
			                    null, 0, 0, false, true);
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
		FeedDataFamousUinHelper.updateFamousUin(user);
	}

	/**
	 * Uses the remark name when remarks are enabled and one exists, and otherwise falls back to
	 * the server nickname.
	 */
	public static String getNickNameOf(s_user user) {
		if(FeedDataNickNameHelper.isRemarkDisabled()) {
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
		FeedVideoCache.getInstance().put(videoUrl, info);
	}
	
	public static VideoInfo getCachedVideo(String videoUrl) {
		return FeedVideoCache.getInstance().get(videoUrl);
	}

	public static void removeCachedVideo(String videoUrl) {
		FeedVideoCache.getInstance().remove(videoUrl);
	}

	public static boolean isGdtAd(BusinessFeedData feedData) {
		// Feed type 422 identifies the ads checked here; a null feed counts as not an ad.
		return feedData != null && feedData.getFeedCommInfo().feedType == 422;

	}


	public static boolean isFeedActivityVisible() {
		return  QZoneBaseFeedActivity.isActivityVisible;
	}
}
