/*
 * Shows one friend's gift from a feed item, either as a voice gift or as a picture with a message.
 * onCreate gets the detail service, copies the feed data from the intent into fields, and only
 * then builds the view, since initGiftView picks the layout from the giftType read there: "100"
 * and "101" get the voice layout, any other value, null included, gets the normal one. The voice
 * layout holds a GiftButtonView that onPause stops. The normal layout's background is a remote
 * picture, set at once or later through BackgroundLoadListener.
 */
package com.syteria.gift.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.gift.ui.component.DashedLineView;
import com.syteria.gift.ui.component.GiftButtonView;
import com.syteria.gift.utils.GiftUtils;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AvatarImageView;
import com.tencent.component.media.image.ImageLoader;

import unnamed.GiftDetailClickListener;

public class QZoneGiftDetailActivity extends QZoneTitleBarActivity {
	private QZoneDetailService detailService;

	private static final int REQUEST_FINISH = 1;

	private String nickname; // 昵称
	private String imageUrl; // 图片路径
	private long ownerUin; // 来源
	private String audioKey; // 帖子详情中audioUid
	private String coverUrl; // 图片封面路径
	private String audioUrl; // 音频资源路径
	private String giftMessage; // 普通礼物文字信息
	private String giftType; // 礼物类型，100和101为语音礼物
	private View backgroundView; // 普通礼物背景View

	private GiftButtonView giftButton; // 语音礼物

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130904216);
		// The detail service must exist before readIntentData calls refreshFeedData on it, and the
		// intent must be read before initGiftView, which builds everything from the fields it
		// fills.
		ensureDetailService();

		readIntentData();

		setTitle("好友礼物");
		initGiftView();

        ClickReport.report(333, "", new int[] { 312, 2});
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// 请求码为0时不做处理
		if (arg0 != 0) {
			// A RESULT_OK for REQUEST_FINISH also closes this screen; any other nonzero code, or
			// REQUEST_FINISH with another result, goes to the base class.
			if (arg0 == REQUEST_FINISH && arg1 == RESULT_OK) {
				finish();
			} else {
				super.onActivityResult(arg0, arg1, arg2);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initGiftView() {
		RelativeLayout giftContainer = (RelativeLayout) findViewById(2131301345); // 礼物view的容器
		giftContainer.removeAllViews();
		if ("101".equals(giftType) || "100".equals(giftType)) {
			bindAudioGift(giftContainer);
		} else {
			bindNormalGift(giftContainer);
		}
	}

	/**
	 * Fits the voice gift picture to a 2:3 width to height shape within the screen. Example at one
	 * pixel per dp on a 400 by 600 screen: the height limit is 600-60-150 = 390 and the width
	 * 380-10 = 370; 370*3/2 = 555 exceeds 390, so the width becomes 390*2/3 = 260 and the card is
	 * 390+30 = 420 high. On a 400 by 1000 screen the limit is 790, 555 fits, and the height
	 * becomes 555.
	 */
	private void adjustImageSizes() {
		int contentWidth = GiftUtils.getScreenWidth(this) - ViewUtils.dpToPx(20.0F);
		// 图片可用的最大高度
		int imgHeight = GiftUtils.getScreenHeight(this) - ViewUtils.dpToPx(60.0F) - ViewUtils.dpToPx(150.0F);
		// 图片默认宽
		int imgWidth = contentWidth - ViewUtils.dpToPx(10.0F);
		if (imgWidth * 3 / 2 > imgHeight) { //屏幕不足以显示，调整为最大高时的比例
			imgWidth = (int) (imgHeight * 2 / 3.0F);
		} else {
			imgHeight = imgWidth * 3 / 2;
		}
		int cardHeight = imgHeight + ViewUtils.dpToPx(30.0F);

		RelativeLayout.LayoutParams giftImageLayoutParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
		AsyncImageView imageView = (AsyncImageView) findViewById(2131301340);
		imageView.setLayoutParams(giftImageLayoutParams);

		RelativeLayout scroll = (RelativeLayout) findViewById(2131301339);
		scroll.setLayoutParams(new FrameLayout.LayoutParams(imgWidth + ViewUtils.dpToPx(10.0F),
				imgHeight + ViewUtils.dpToPx(10.0F)));

		FrameLayout cardHolder = (FrameLayout) findViewById(2131301338);
		cardHolder.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, cardHeight));
	}

	private void bindNormalGift(ViewGroup giftContainer) {
		LayoutInflater.from(this).inflate(2130904217, giftContainer);
		backgroundView = giftContainer
				.findViewById(2131301346);
		AsyncImageView giftImageView = (AsyncImageView) giftContainer
				.findViewById(2131301347);
		giftImageView.setDefaultImage(2130841218);
		// 设置礼物图片
		giftImageView.setAsyncImage(imageUrl);

		// 设置信息和信息的背影
		TextView giftMessageText = (TextView) giftContainer
				.findViewById(2131301349);
		giftMessageText.setText(giftMessage);
		DashedLineView dashedLineView = (DashedLineView) giftContainer
				.findViewById(2131301348);
		dashedLineView.setLineHeight(giftMessageText.getLineHeight());

		// 设置头像和昵称
		AvatarImageView avatar = (AvatarImageView) giftContainer
				.findViewById(2131297703);
		avatar.loadAvatar(ownerUin);
		TextView nicknameText = (TextView) giftContainer
				.findViewById(2131301350);
		nicknameText.setText(nickname);

		// 加载背影图
		String imgUrl = "https://static.example/phone/"
				+ "bg_gift_detail.jpg";
		// A returned drawable is applied at once; when the loader returns null, the listener from
		// createImageLoadListener applies the picture on delivery.
		Drawable loadedDrawable = ImageLoader.getInstance().loadImage(imgUrl,
				createImageLoadListener());
		if (loadedDrawable != null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				backgroundView.setBackgroundDrawable(loadedDrawable);
			} else {
				backgroundView.setBackground(loadedDrawable);
			}
		}
	}

	private void bindAudioGift(ViewGroup giftContainer) {
		LayoutInflater.from(this).inflate(2130904215,
				giftContainer);

		// Called after the inflate, since it finds the inflated image and frame views by id.
		adjustImageSizes();

		AsyncImageView giftImageView = (AsyncImageView) giftContainer
				.findViewById(2131301340);
		giftButton = (GiftButtonView) giftContainer
				.findViewById(2131301342);
		// Starting in the recorded state makes the button show play instead of the microphone, so
		// a tap plays the clip rather than recording.
		giftButton.setState(GiftButtonView.STATE_RECORDED);
		giftButton.setMode(0);
		View defaultView = findViewById(2131301341);
		if (coverUrl == null || coverUrl.equals("")) {
			// 显示默认背警图片
			defaultView.setVisibility(View.VISIBLE);
		} else {
			// 隐藏地认背警图片
			defaultView.setVisibility(View.INVISIBLE);
			giftImageView.setAsyncImage(coverUrl);
		}

		if (!TextUtils.isEmpty(audioUrl)) {
			// 显示播放音乐按钮
			giftButton.setVisibility(View.VISIBLE);
			// Downloads the clip into the local cache under audioKey, where the button's playback
			// later reads it.
			giftButton.setLoadAudio(audioUrl, audioKey);
		} else {
			// 隐藏播放音乐按钮
			giftButton.setVisibility(View.INVISIBLE);
		}

		// 设置头像和昵称
		AvatarImageView avatar = (AvatarImageView) findViewById(2131301343);
		avatar.loadAvatar(ownerUin);
		TextView nicknameText = (TextView) giftContainer
				.findViewById(2131301344);
		nicknameText.setText(nickname);
	}

	private void ensureDetailService() {
		if (detailService == null)
			detailService = QZoneDetailService.getInstance();
	}

	private void readIntentData() {
		// Expects the extras to carry a BusinessFeedData under STORE_KEY with user and gift info;
		// with no extras the fields stay null or 0 and initGiftView falls back to the normal
		// layout.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			BusinessFeedData feedData = extras
					.getParcelable(BusinessFeedData.STORE_KEY);
			detailService.refreshFeedData(null, feedData.getFeedCommInfo().getFeedKey());

			nickname = feedData.getUser().nickName;
			ownerUin = feedData.getUser().uin;
			audioKey = feedData.getGiftInfo().giftBackId;
			// The right title button appears only when the gift's owner is not the logged-in user.
			if (ownerUin != LoginData.getInstance().getUin()) {
				updateRightButton(2131365368,
						new GiftDetailClickListener(this));
			}

			giftType = feedData.getGiftInfo().giftType;
			// Must stay in step with the type test in initGiftView: voice gifts take giftUrl2 as
			// audio and giftUrl1 as cover, the others take giftDesc as message and giftUrl1 as
			// picture.
			if ("101".equals(giftType) || "100".equals(giftType)) {
				audioUrl = feedData.getGiftInfo().giftUrl2;
				coverUrl = feedData.getGiftInfo().giftUrl1;
			} else {
			    giftMessage = feedData.getGiftInfo().giftDesc;
			    imageUrl = feedData.getGiftInfo().giftUrl1;
			}

		}

	}

	@Override
	public void onPause() {
		super.onPause();

		// giftButton exists only for the voice layout; stopping it here ends playback or cancels a
		// recording when the screen leaves the foreground.
		if (giftButton != null) {
			giftButton.stopOrCancel();
		}
	}

	private ImageLoader.ImageLoadListener createImageLoadListener() {
		return new BackgroundLoadListener(this);
	}

	/** The uin, nickname and gift-back key the gift list screen is opened with. */
	public static long getUin(QZoneGiftDetailActivity activity) {
		return activity.ownerUin;
	}

	public static String getUserName(QZoneGiftDetailActivity activity) {
		return activity.nickname;
	}

	public static String getAudioKey(QZoneGiftDetailActivity activity) {
		return activity.audioKey;
	}

	/** Sets the normal gift's background once its picture has loaded. */
	private static class BackgroundLoadListener implements ImageLoader.ImageLoadListener {
		private final QZoneGiftDetailActivity activity;

		BackgroundLoadListener(QZoneGiftDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onImageLoaded(String url, final Drawable drawable, ImageLoader.Options options) {
			if (drawable == null || activity.isFinishing()) {
				return;
			}
			// Views may only be changed on the UI thread, so the change is posted there whatever
			// thread delivers the picture.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// backgroundView is set only by bindNormalGift, so it is null for a voice
					// gift.
					if (activity.backgroundView == null) {
						return;
					}
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						activity.backgroundView.setBackgroundDrawable(drawable);
					} else {
						activity.backgroundView.setBackground(drawable);
					}
				}
			});
		}
	}
}
