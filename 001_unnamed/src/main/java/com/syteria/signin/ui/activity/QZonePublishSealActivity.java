/*
 * Publishing screen for a seal post, built on the mood publisher. It swaps the photo area for a
 * single seal image and hides or locks the timer, back button, location tip and comments. The seal
 * comes from the intent. If it must be refreshed for the current place, it is requested with geo
 * info through handler messages 101 and 1000013 until the big image can be loaded. Publishing
 * sends the text and seal pictures to the write service and records the seal as recent. It then
 * broadcasts success through the stack-control broadcast, which is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.syteria.signin.ui.activity;

import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import NS_MOBILE_OPERATION.GeoInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.component.cache.image.processor.FeedThumbnailProcessor;
import com.syteria.config.BaseConfig;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.business.service.QzoneSealService;
import com.syteria.util.QZLog;
import com.syteria.util.broadcast.ActivityStackControlBroadcast;
import com.syteria.util.html.NetworkUtil;
import com.syteria.widget.AsyncImageView;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

import unnamed.SealImageClickListener;
import unnamed.SealImageLoadListener;
import android.app.Activity;
import android.content.IntentFilter;
import unnamed.PostSealReceiver;

public class QZonePublishSealActivity extends QZonePublishMoodActivity {
	public AsyncImageView sealImageView;
	private RelativeLayout sealContainer;
	private int screenWidth;

	public static final String DISPLAY_CACHE_MODE = "DisplayCacheMode";
	public static final String DISPLAY_CACHE_MODE_DEFAULT = "DisplayDefault";
	public static final String DISPLAY_CACHE_MODE_SQUARE = "DisplaySquare";
	public static final String DISPLAY_CACHE_MODE_RECOMMEND = "DisplayRecommend";
	/**
	 * Intent extra key for a parcelled SealInfo. When it is absent, the sealid and groupid extras
	 * are used instead.
	 */
	public static final String INTENT_KEY_SEAL = "intent_seal_info";

	private SealInfo sealInfo;
	private static final float DEFAULT_MAX_SCALE = 1.8f;
	private static final float WIFI_MAX_SCALE = 1.5f;
	/** 印章微博支持的输入上限 */
	private static final int MAX_INPUT_SIZE = 140;

	private static final String DRAFT_KEY = "_publishseal";

	private ActivityStackControlBroadcast stackControlBroadcast;

	/** The seal picture's url handed out by getSealImageUrls (one entry). */
	private final ArrayList<String> imageUrls = new ArrayList<String>();

	@Override
	public int getMaxTextLength() {
		return MAX_INPUT_SIZE;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = BaseConfig.getScreenWidth();

		setTitle(2131495061);
		rightButton.setText(2131494725);
		// The base photo area is cleared and filled with the seal layout, whose container and
		// image view are looked up just below.
		photoContainerView.removeAllViews();
		LayoutInflater.from(this).inflate(2130903987,
				photoContainerView);

		if (sealContainer == null) {
			sealContainer = (RelativeLayout) findViewById(2131300029);
		}
		sealContainer.setClickable(true);
		SealImageClickListener sealClickListener = new SealImageClickListener(
				this);
		sealContainer.setOnClickListener(sealClickListener);

		if (sealImageView == null) {
			sealImageView = (AsyncImageView) findViewById(2131300030);
		}
		sealImageView.setDefaultImage(2130840389);
		sealImageView.setFailImage(2130840389);
		sealImageView.setForeground(2130840505);
		sealImageView.setClickable(true);
		sealImageView.setOnClickListener(sealClickListener);
		sealImageView.setUseBlobCache(true);

		// Runs after the image view is configured, because bindSeal may start loading into it
		// straight away.
		loadSealFromIntent();

		// 隐藏公开范围和分组范围选择框
		timerLayout.setVisibility(View.GONE);

		// 锁住评论
		if (this.commentEnabled) {
			this.commentEnabled = false;
		}

		// 开启ActivityStackControlBroadcast
		if (stackControlBroadcast == null) {
			stackControlBroadcast = new ActivityStackControlBroadcast(this);
			// Registered once here and unregistered in onDestroy. publishMood relies on it being
			// non-null when it sends the success broadcast.
			stackControlBroadcast.register();
		}

		// 隐藏点击发送好友
		if (backButton != null)
			backButton.setVisibility(View.GONE);

		// 锁住地址
		if (eggTipsView != null)
			eggTipsView.setVisibility(View.GONE);
	}

	private void loadSealFromIntent() {
		Intent intent = this.getIntent();
		int sealId = intent.getIntExtra("sealid", 0);
		int groupId = intent.getIntExtra("groupid",
				0);
		sealInfo = intent.getParcelableExtra(INTENT_KEY_SEAL);
		if (sealInfo == null) {
			// Fallback seal built from the id extras; both ids are 0 when the extras are missing.
			sealInfo = new SealInfo();
			sealInfo.setSealId(sealId);
			sealInfo.setGroupId(groupId);
		}
		bindSeal(sealInfo);
	}

	@Override
	protected void initData(Intent intent) {
		// The draft key is set before super.initData, so the base setup already uses the seal
		// draft key rather than its own.
		uiState.setDraftKey(DRAFT_KEY);
		super.initData(intent);
		uiState.onIntentReceived(intent);
	}

	private void resetPublishState() {
		uiState.onPublished();
		uiState.clearImageCache();
	}

	private void submitDraft() {
		uiState.onPublishClicked();
	}

	private void showSealImage(SealInfo sealInfo) {
		if (sealInfo == null) {
			return;
		}
		PictureItem smallPic = sealInfo.getSmallPicture();
		if (smallPic != null) {
			loadSealImage(smallPic.thumbUrl, null, null);
		}
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		QZoneResult result = QZoneResult.unpack(msg);
		// Code 101 carries a geo lookup reply and 1000013 a loaded seal. Every message, handled or
		// not, then reaches onSealResult, which does nothing here.
		switch (msg.what) {
		case 1000013:
			onSealLoaded(result);
			break;
		case 101:
			if (result != null && result.getSucceed()) {
				GeoInfo geo = QzoneSealService
						.convertPoi2Geo(((GetGeoInfoRsp_V2) result.getData()).stGeoInfo);
				QzoneSealService sealService = QZoneBusinessService
						.getInstance().getSealService();
				// Geo is stored in the service so later seal requests can skip the lookup.
				sealService.setGeoInfo(geo);
				sealService.requestUpdateSealInfo(sealInfo.getSealId(), geo,getHandler());
			}
			break;
		}
		onSealResult(result);
	}

	private void onSealResult(QZoneResult result) {
	}

	private void onSealLoaded(QZoneResult result) {
		if (result.getSucceed()) {
			sealInfo = (SealInfo) result.getData();
			if (sealInfo != null) {
				PictureItem smallPic = sealInfo.getSmallPicture();
				PictureUrl smallUrl = null;
				if (smallPic != null) {
					smallUrl = smallPic.thumbUrl;
				}

				PictureItem bigPic = sealInfo.getBigPicture();
				// The big image is picked by network type, and the small thumbnail goes to the
				// load listener. The bigUrl string is passed as the cacheMode argument.
				loadSealImage(selectSealUrl(bigPic), smallUrl,
						getSealUrlString(bigPic));
			}
		}
	}

	public void bindSeal(SealInfo sealInfo) {
		if (sealInfo == null) {
			return;
		}
		Intent intent = getIntent();
		boolean isDirectCall = intent.getBooleanExtra(
				"args_direct_call", false);
		// Direct calls, and dynamic seals that are not enabled, first show the small thumbnail and
		// then ask for fresh seal info. If no geo is stored yet, a geo lookup runs, and the update
		// follows in onHandleMessage case 101.
		if (isDirectCall || (sealInfo.isDynamicFeedImage()
				&& !sealInfo.isEnabled())) {
			// 显示空印章,获取地理位置信息，更新印章
			showSealImage(sealInfo);
			QzoneSealService sealService = QZoneBusinessService.getInstance()
					.getSealService();
			GeoInfo geo = sealService.getGeoInfo();
			if (geo != null) {
				sealService.requestUpdateSealInfo(sealInfo.getSealId(), geo,getHandler());
			} else {
				sealService.loadGeoInfo(getHandler());
			}
		} else {
			PictureItem smallPic = sealInfo.getSmallPicture();
			PictureUrl smallUrl = null;
			if (smallPic != null) {
				smallUrl = smallPic.thumbUrl;
			}
			PictureItem bigPic = sealInfo.getBigPicture();
			loadSealImage(selectSealUrl(bigPic), smallUrl,
					getSealUrlString(bigPic));
		}

	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the given exit animation replaces the default one.
		this.overridePendingTransition(0, 2130968589);
	}

	@Override
	public void handleBackKey() {
		// Publish state and image cache are reset before leaving by back.
		resetPublishState();
		finish();
	}

	@Override
	public void refreshSendEnabled() {
		if (rightButton != null) {
			// The send button is enabled whenever it exists, with no check on the editor text.
			rightButton.setEnabled(true);
		}
	}

	@Override
	public void checkNetworkAndPublish() {
		// Publishes straight away, with no network check.
		publishMood();
	}

	@Override
	public boolean isLocationAllowed() {
		return false;
	}

	@Override
	public void publishMood() {
		// submitDraft records the publish click before the content is read and sent.
		submitDraft();
		prepareLaunch();
		String content = getEditorContentWithAt();
		PictureItem bigPic = sealInfo.getBigPicture();
		// When an upload URL object exists but its string is empty, the low-quality URL is used
		// instead.
		if (bigPic != null && bigPic.uploadUrl != null
				&& TextUtils.isEmpty(bigPic.uploadUrl.url)) {
			bigPic.uploadUrl = bigPic.lowQualityUrl;
		}

		PictureItem smallPic = sealInfo.getSmallPicture();
		// Stays an empty string when the small picture has no usable thumbnail URL.
		String smallPicUrlStr = "";
		if (smallPic != null && smallPic.thumbUrl != null
				&& !TextUtils.isEmpty(smallPic.thumbUrl.url)) {
			smallPicUrlStr = smallPic.thumbUrl.url;
		}

		QZoneBusinessService.getInstance().getWriteOperationService().publishSealMood(null, content, sealInfo.getSealId(),
				publishMode, bigPic, smallPicUrlStr,
				sealInfo.getPostProxy());
		QZoneBusinessService.getInstance().getSealService()
				.addRecentSealAsync(sealInfo);
		// State is reset and success is broadcast right after the post is handed to the service,
		// without waiting for its result.
		publishState = 0;
		stackControlBroadcast.sendPostSealSucceed();
	}

	public ArrayList getSealImageUrls() {
		// The same list is cleared and refilled on each call, so it holds exactly one entry. That
		// entry is an empty string when no URL is picked. Lists returned earlier see this change.
		imageUrls.clear();
		PictureItem bigPic = sealInfo.getBigPicture();
		PictureUrl picUrl = selectSealUrl(bigPic);
		String bigUrlStr = picUrl != null ? picUrl.url : "";
		imageUrls.add(bigUrlStr);
		return imageUrls;
	}

	private String getSealUrlString(PictureItem picItem) {
		String urlStr = null;
		if (picItem != null) {
			PictureUrl urlObj = picItem.bigUrl;
			if (urlObj != null) {
				urlStr = urlObj.url;
			}
		}

		return urlStr;
	}

	private PictureUrl selectSealUrl(PictureItem picItem) {
		if (picItem == null) {
			return null;
		}
		PictureUrl picUrl = null;
		// Wi-Fi gets bigUrl; any other connection gets middleUrl.
		if (NetworkUtil.isWifiConnected(BaseApplication.getContext())) {
			picUrl = picItem.bigUrl;
		} else {
			picUrl = picItem.middleUrl;
		}
		return picUrl;
	}

	private int getContentWidth() {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sealContainer
				.getLayoutParams();
		// Example: a screen of 720 with margins 20 and 20 and paddings 10 and 10 gives 660. This
		// needs the container's layout params to be MarginLayoutParams.
		int contentWidth = screenWidth - params.leftMargin - params.rightMargin
				- sealContainer.getPaddingLeft()
				- sealContainer.getPaddingRight();
		return contentWidth;
	}

	/**
	 * 根据原图的宽和高，调整大小
	 */
	private void setSealImageSize(int picWidth, int picHeight) {
		ViewGroup.LayoutParams layoutParams = sealImageView.getLayoutParams();
		int contentWidth = getContentWidth();
		// Example: content 660 and a 900x600 picture give height (660/900)*600 = 440 and width
		// 660. Pictures no wider than the content keep their size.
		if (contentWidth < picWidth) {
			picHeight = (int) (((float) (contentWidth) / picWidth) * picHeight);
			picWidth = contentWidth;
		}
		if (layoutParams != null) {
			layoutParams.width = picWidth;
			layoutParams.height = picHeight;
			sealImageView.setLayoutParams(layoutParams);
		}
	}

	private void loadSealImage(PictureUrl bigPicUrl, PictureUrl smallPicUrl,
			String cacheMode) {
		if (bigPicUrl == null) {
			return;
		}
		// Clears the old drawable so a previous seal does not show while the new one loads.
		sealImageView.setImageDrawable(null);
		int oldWidth = bigPicUrl.width;
		int oldHeight = bigPicUrl.height;
		int newWidth;
		int newHeight;
		Context context = BaseApplication.getContext();
		// Example: a 300x200 picture becomes 540x360 off Wi-Fi and 450x300 on Wi-Fi.
		if (!NetworkUtil.isWifiConnected(context)) {
			newWidth = (int) (oldWidth * DEFAULT_MAX_SCALE);
			newHeight = (int) (oldHeight * DEFAULT_MAX_SCALE);
		} else {
			newWidth = (int) (oldWidth * WIFI_MAX_SCALE);
			newHeight = (int) (oldHeight * WIFI_MAX_SCALE);
		}
		// Zero sizes are only logged, and loading continues with them.
		if (newWidth == 0 || newHeight == 0) {
			QZLog.w("QZonePublishSealActivity",
					"Seal Image Width or Height is 0! width[" + newWidth
							+ "], height[" + newHeight + "]");
		}
		setSealImageSize(newWidth, newHeight);
		sealImageView.setAsyncClipSize(newWidth, newHeight);
		sealImageView.setMaxWidth(newWidth);
		sealImageView.setMaxHeight(newHeight);
		sealImageView.setAsyncImageProcessor(new FeedThumbnailProcessor(
				newWidth, newHeight));
		sealImageView.setBackgroundResource(2131362067);
		// The listener gets this activity and the small thumbnail URL.
		sealImageView.setAsyncImageListener(new SealImageLoadListener(this,
				smallPicUrl));
		sealImageView.setAsyncImage(bigPicUrl.url, cacheMode);
	}

	@Override
	public void onDestroy() {
		if (stackControlBroadcast != null)
			stackControlBroadcast.unregister();
		super.onDestroy();
	}

/**
 * Sends and receives a broadcast with action FINISH_ACTIVITY for the given activity.
 * registerReceiver attaches a PostSealReceiver, broadcastPostSucceed sends the action, and
 * unregisterReceiver detaches it.
 */
public static class PostSealBroadcastControl {
	public static final String FINISH_ACTIVITY = "com.syteria.signin.ui.activity.QZonePublishSealActivity.POST_SEAL_SUCCEED";
	public Activity activity;
	PostSealReceiver receiver;
	
	public PostSealBroadcastControl(Activity activity){
		this.activity = activity;
	}
	
	public void registerReceiver(){
		receiver = new PostSealReceiver(this);
		IntentFilter filter = new IntentFilter(FINISH_ACTIVITY);
		activity.registerReceiver(receiver, filter);
	}
	
	public void broadcastPostSucceed(){
	    Intent broadcast=new Intent(FINISH_ACTIVITY);  
	    activity.sendBroadcast(broadcast);
	}
	
	public void unregisterReceiver(){
		// Android throws when unregistering a receiver that is not registered. Catching here means
		// a call made before registerReceiver, or made twice, only prints the trace.
		try{
			activity.unregisterReceiver(this.receiver);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
}
