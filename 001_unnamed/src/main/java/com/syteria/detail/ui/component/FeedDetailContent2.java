/*
 * A FrameLayout that shows one feed entry on a detail page: it inflates one of two item layouts by
 * cell type and fills them through public setters for title, body text, circle text, the user
 * header, pictures, audio bubbles, video and music covers, permission text and the reply button.
 * The constructor must store the cell type and density before initView runs, and initView must run
 * before initListeners, since each uses what the step before it set up. Several setters toggle the
 * same bodyLayout, contentLayout and mediaContainer, so whichever runs last decides their
 * visibility. Margins read during inflation are kept in static fields that every instance shares.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.app.QZoneContant;
import com.syteria.common.business.model.AudioInfo;
import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.TextInfo;
import com.syteria.common.business.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.config.BaseConfig;
import com.syteria.detail.manager.FeedDetailSingleImageListener;
import com.syteria.detail.ui.adapter.FeedDetailRichContentAdapter;
import com.syteria.detail.utils.ImageCalculateUtil;
import com.syteria.detail.utils.ViewUtil;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.feed.ui.component.CustomUrlSpan;
import com.syteria.feed.ui.component.UserNameSapn;
import com.syteria.util.ViewUtils;
import com.syteria.util.html.NetUtil;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.UserNameCell;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.util.Pair;

import cooperation.qzone.model.PictureCutInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.FeedDetailContentCellClickListener;
import unnamed.FeedDetailContentCommentClickListener;
import unnamed.FeedDetailContentImageRunnable;
import unnamed.FeedDetailContentLikeClickListener;
import unnamed.FeedDetailContentLikeCountClickListener;
import unnamed.FeedDetailContentMusicClickListener;
import unnamed.FeedDetailContentShareClickListener;
import unnamed.FeedDetailContentTextOperateListener;
import unnamed.FeedDetailContentToolbarClickListener;
import unnamed.FeedDetailContentEmptyClickListener;
import unnamed.FeedDetailContentVideoClickListener;
import unnamed.FeedDetailContentUserNameClickListener;
import unnamed.FeedDetailContentUrlClickListener;

public class FeedDetailContent2 extends FrameLayout {
	/**
	 * Rewritten from dimension resources by every initView, so all instances hold the value from
	 * the most recent inflation.
	 */
	private static int textDefaultWidth;
	private static int forwardLeftMargin;
	/**
	 * 左右边距
	 */
	public static int contentLeftMargin = 0;
	public static int contentRightMargin = 0;
	private int selectedColor;
	private CellTextView titleText;
	public CellTextView remarkText;
	public CellTextView userNameText;// 转发人名
	private CellTextView nameText;// 名
	private ImageView icon;
	private TextView publishTimeText;
	private FeedImageView videoImage;// video
	private FeedImageView musicImage;// music
	private FeedImageView forwardVideoImage;// 转发视频图片
	private FeedImageView forwardMusicImage;// 转发音乐图片
	private LinearLayout bodyLayout;
	public CellTextView contentText;// 正文
	public CellTextView circleText;// feed圈
	public PictureCutInfo cutInfo;
	public boolean flag = false;
	public LinearLayout contentLayout;
	private LinearLayout forwardVideoContainer;// 转发mediaContainer
	private ViewGroup pictureContainer;
	private LinearLayout mediaContainer;
	private CellTextView photoDescriptionText;
	private LinearLayout pictureLayout;// 容纳照片的容器
	private LinearLayout audioLayout;
	private LinearLayout forwardAudioLayout;
	// 权限带icon的view
	private LinearLayout permissionLayout;
	private TextView permissionText;
	private TextView replyButton;// 回复按钮
	private FeedDetailSingleImageListener singleImageListener;
	private CellPictureInfo pictureInfo;
	public String extraText = null;
	/**
	 * Set by the owner: whether a tap on a link of the text is reported, and the feed's report key
	 * it is reported with.
	 */
	public boolean shouldReport = false;
	public String sourceTag = null;
	/**
	 * Picture list from the last setPictureInfo call that had pictures; it decides whether a later
	 * call with no pictures hides the picture area.
	 */
	private ArrayList pictureList;
	private Vector cellList;
	/**
	 * The audio list the current bubbles were built from; setAudioContent compares the next list
	 * against it so unchanged bubbles are not rebuilt.
	 */
	List audioList = null;
	private int avatarSpace;

	/**
	 * These static accessors take the instance and return its private fields, so code holding a
	 * FeedDetailContent2 can read that state without widening the fields themselves.
	 */
	public static int getActionType(FeedDetailContent2 content) {
		return content.actionType;
	}

	public static Context getOwnerContext(FeedDetailContent2 content) {
		return content.context;
	}

	public static Handler getOwnerHandler(FeedDetailContent2 content) {
		return content.handler;
	}

	public static User getOwnerUser(FeedDetailContent2 content) {
		return content.user;
	}

	public static CellPictureInfo getOwnerPictureInfo(FeedDetailContent2 content) {
		return content.pictureInfo;
	}

	public static boolean isOwnerExtraMargin(FeedDetailContent2 content) {
		return content.hasExtraMargin;
	}

	private Context context = null;
	private Handler handler = null;
	private int cellType = 0;

	private long uin = 0;
	private float density = 0;

	private String uniKeyPrefix = null;

	private FeedDetailRichContentAdapter richContentAdapter;
	private int actionType = 0;

	/**
	 * The field initializers for the click listeners run right after super(context) and before
	 * this body, so each listener already holds a reference to this view when initView wires them
	 * to child views.
	 */
	public FeedDetailContent2(Context context, int feedCellType, long uin, Handler handler, String uikeyPrefix, String blogUrl,
			FeedDetailRichContentAdapter adapter) {
		super(context);
		this.context = context;
		this.cellType = feedCellType;
		this.uin = uin;
		this.handler = handler;
		this.uniKeyPrefix = uikeyPrefix;
		this.richContentAdapter = adapter;
		// Density must be read before initView, which uses it to work out the maximum width of a
		// single image.
		density = this.getContext().getResources().getDisplayMetrics().density;
		initView();
		initListeners();

	}

	public void setActionTypeSummary(int actionType) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/vYn1lW/+ASjCLZO3wjdnsl3pgf89UHMAUuwhqtYI6VRw==",
				0);
		this.actionType = actionType;
	}

	/**
	 * An empty or null title hides the view, but the listener and rich text are still set, so
	 * showing it later needs only a new call.
	 */
	public void setTitle(String content) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/uX2OnzLNI4yi96X6AwMl6N", 0);
		boolean isEmpty = TextUtils.isEmpty(content);
		titleText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		titleText.setOnCellClickListener(textCellClickListener);
		titleText.setRichText(content);
	}

	/**
	 * For a cell list, null or empty hides the title and leaves its old cells and listener as they
	 * were.
	 */
	public void setTitle(ArrayList list) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/uX2OnzLNI4yrUggg1Oo02fehoDXaA2194=",
				0);
		if (list == null || list.size() <= 0) {
			titleText.setVisibility(View.GONE);
		} else {
			this.titleText.setVisibility(View.VISIBLE);
			this.titleText.setText(list);
			titleText.setOnCellClickListener(textCellClickListener);
		}
	}
	
	/**
	 * 设置feed圈（群）的信息
	 * 
	 * @param content
	 */
	public void setfeedcircleofpeople(String content) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/tXDd1uWNI0unPYMpuOPvQGHTJCrfeDXjhGvFDFNgdz6w==",
				0);
		// Text made only of whitespace counts as empty; for example "   " gives trim().length() ==
		// 0 and hides both views.
		boolean isEmpty = TextUtils.isEmpty(content);
		if (!isEmpty && content.trim().length() == 0) {
			isEmpty = true;
		}
		// bodyLayout is also toggled by setContent, setMsgContent and setContentVisibility, so
		// whichever of these runs last decides whether it shows.
		bodyLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		circleText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		circleText.setRichText(content);
		circleText.setLineBreakInContent(true);
		circleText.setCellClickable(true);
		circleText.setOnCellClickListener(textCellClickListener);
		circleText.setOnClickListener(new FeedDetailContentLikeClickListener(this));
	}

	public void setContent(String content) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/u14M6s9SwMBih+3rQbp+6mnivA/P4xVL0=",
				0);
		// Same whitespace rule as the circle text, but a plain tap on the body goes to a different
		// listener than a tap on the circle text.
		boolean textEmpty = TextUtils.isEmpty(content);
		if (!textEmpty && content.trim().length() == 0) {
			textEmpty = true;
		}
		
		bodyLayout.setVisibility(textEmpty ? View.GONE : View.VISIBLE);
		contentText.setVisibility(textEmpty ? View.GONE : View.VISIBLE);
		contentText.setRichText(content);
		contentText.setLineBreakInContent(true);
		contentText.setCellClickable(true);
		contentText.setOnCellClickListener(textCellClickListener);
		contentText.setOnClickListener(new FeedDetailContentLikeCountClickListener(this));

	}

	public void setPhotoDescription(String description) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/tkfdw/rlmYQ7fQbFhxovYPA4I0P329Vb4Ki64XD7XueA==",
				0);
		// Unlike the body text, a description of only spaces still counts as present and stays
		// visible.
		boolean isEmpty = TextUtils.isEmpty(description);
		photoDescriptionText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		photoDescriptionText.setRichText(description);
	}

	/**
	 * Hands a non-empty list to the adapter and hides the plain text, media and picture areas, so
	 * the adapter's rows take their place; returns true only in that case. A null or empty list
	 * changes nothing and returns false.
	 */
	public boolean setRichContent(ArrayList richContentList, boolean isForward, boolean isEllipsis) {
		boolean hasRichContent = false;
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/vdmvo3ZjfUM2fZ4cQBaTg0AIqcTYt34c50oYs+RyFBGZ9GxxZK65OCLsIarWCOlUc=",
				0);
		if (richContentList != null && richContentList.size() != 0) {
			this.richContentAdapter.setRightAligned(isForward);
			this.richContentAdapter.setItems(richContentList);
			this.richContentAdapter.setCompact(isEllipsis);
			setContentVisibility(View.GONE);
			pictureLayout.setVisibility(View.GONE);

			hasRichContent = true;
		}
		return hasRichContent;
	}

	/**
	 * Sets one visibility on the media container, the forward content box and the body text box
	 * together.
	 */
	private void setContentVisibility(int visibility) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY30cWP2qwTeB+ROd3EoEcHCsvkChAsH4UXqc+eCS+vFtKOVVgSyoe7KZ4rwPz+MVS9",
				0);
		mediaContainer.setVisibility(visibility);
		contentLayout.setVisibility(visibility);
		bodyLayout.setVisibility(visibility);
	}
	
	/**
	 * Left at its last value when a call has no pictures; audio bubbles read it to choose their
	 * with-picture style.
	 */
	private int pictureCount = 0;// 图片个数

	public void setPictureInfo(CellPictureInfo pictureInfo, boolean hasExtraMargin, boolean isForward) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/t5YAaL/SBRg5J5l0V30ObpJQ32yI/g4tg+Ih9TflCtI7QxC/Oy1MOFuAHy3KysVHY=",
				0);
		// A null info changes nothing, so the picture area keeps whatever an earlier call showed.
		if (pictureInfo == null) {
			return;
		}
		// Only a non-empty list updates the stored picture list, margin flag, picture info and
		// count.
		if (pictureInfo.pictures != null && pictureInfo.pictures.size() > 0) {
			pictureList = pictureInfo.pictures;
			this.hasExtraMargin = hasExtraMargin;
			mediaContainer.setVisibility(View.VISIBLE);
			this.pictureInfo = pictureInfo;
			pictureLayout.setVisibility(View.VISIBLE);
			pictureCount = pictureInfo.pictures.size();
			MarginLayoutParams lp = (MarginLayoutParams) pictureLayout.getLayoutParams();
			boolean isMultiPicture = this.pictureCount > 1;
			// Only a single picture is sized here; with two or more the layout is made visible and
			// nothing else in this block runs.
			if (!isMultiPicture) {
				int maxWidth = 0;
				// With density 3, screen width 1080 and avatarSpace 150, maxWidth is 1080 - 150 -
				// 21 = 909, or 909 - 48 = 861 when extra margin leaves room for the 8dp padding on
				// both sides.
				maxWidth = hasExtraMargin ? QZoneContant.screenWidth
						- this.avatarSpace - (int) (7 * density) - (int) (8 * density) * 2 : QZoneContant.screenWidth
						- this.avatarSpace - (int) (7 * density);
				int maxPictureWidth = 0;
				int maxPictureHeight = 0;
				int count = pictureInfo.pictures.size();
				for (int i = 0; i < count; i++) {
					// Large image mode sizes from the big url, otherwise from the current url; a
					// missing url is skipped.
					PictureUrl url = ImageCalculateUtil.isLargeImageMode(getContext()) ? ((PictureItem) pictureInfo.pictures
							.get(i)).bigUrl
							: ((PictureItem) pictureInfo.pictures.get(i)).currentUrl;
					if (url == null) {
						continue;
					}
					// The scaled and then fitted size is written back into the picture's own url
					// object, so it stays changed after this call.
					url.width = (int) (url.width * BaseConfig.getImageScale());
					url.height = (int) (url.height * BaseConfig.getImageScale());
					// With extra margin the left margin passed in is doubled, matching the doubled
					// margin given to the single-image listener.
					Pair size = ImageCalculateUtil.calculateImageSize(url, false,
							hasExtraMargin ? contentLeftMargin * 2 : contentLeftMargin, contentRightMargin, maxWidth);
					url.width = ((Integer) size.first).intValue();
					url.height = ((Integer) size.second).intValue();
					maxPictureWidth = Math.max(maxPictureWidth, url.width);
					maxPictureHeight = Math.max(maxPictureHeight, url.height);
				}
				// A picture narrower than the screen keeps the content margins; one as wide as the
				// screen or wider gets zero side margins.
				if (maxPictureWidth < QZoneContant.screenWidth) {
					lp.leftMargin = contentLeftMargin;
					lp.rightMargin = contentRightMargin;
				} else {
					lp.rightMargin = 0;
					lp.leftMargin = 0;
				}
				// The first picture is always the one loaded, with the same maxWidth used to fit
				// the sizes above.
				setPictureImage(this.pictureContainer, (PictureItem) pictureInfo.pictures.get(0), maxWidth);
			}
			
			// The two cases differ in background only, and the forward case also resets the left
			// margin to the content margin; both add 8dp padding on the left, right and bottom.
			if (!isMultiPicture && hasExtraMargin && isForward) {
				pictureLayout.setBackgroundResource(R.drawable.feed_oper_bg);
				lp.leftMargin = contentLeftMargin;
				pictureLayout.setPadding((int) (8 * density), 0, (int) (8 * density), (int) (8 * density));
			} else if (!isMultiPicture && hasExtraMargin) {
				pictureLayout.setBackgroundResource(R.drawable.feed_oper_bg_white);
				pictureLayout.setPadding((int) (8 * density), 0, (int) (8 * density), (int) (8 * density));
			}
			pictureLayout.setLayoutParams(lp);
		} else if (pictureList == null) {
			pictureLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads one picture into the container's image view, picks the image type, sizes the container
	 * and the image, and wires the tap listener; both tag views are stored on the image view
	 * before the url check.
	 */
	private void setPictureImage(final ViewGroup photoContainer, PictureItem content, int width) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3zC2C63HPSD/yI8LkW+ER+Ds/Z/hQFyMk/UZRlJyXoUpzlHu9FYpt4qNLebZrpRtDnivA/P4xVL0=",
				0);
		FeedImageView imageView = (FeedImageView) photoContainer.findViewById(R.id.detail_picture_image);
		imageView.setShowLoading(true);
		imageView.setContentDescription(BaseApplication.getContext().getText(R.string.FeedPicDescription));
		ImageView picTag = (ImageView) photoContainer.findViewById(R.id.detail_picture_special_spot);
		LinearLayout dongtaiTag = (LinearLayout) photoContainer.findViewById(R.id.feed_short_video);
		ViewUtil.setTag(imageView, R.id.detail_picture_special_spot, picTag);
		ViewUtil.setTag(imageView, R.id.feed_short_video, dongtaiTag);
		// With no current url the method ends after setting the tags, leaving size, listener and
		// image unchanged.
		PictureUrl url = content.currentUrl;
		if (url == null) {
			return;
		}
		// Both urls go to the image view as extra sources, big first, next to the current url it
		// loads.
		String[] imgUrls = new String[]{content.bigUrl.url, content.currentUrl.url};
		// Picture type 2 gives image type 1; otherwise a long picture gives 2 and any other gives
		// 0.
		if (content.pictureType == 2)
			imageView.setImageType(1);
		else if ((content.isLongPicture())) {
			imageView.setImageType(2);
		} else {
			imageView.setImageType(0);
		}
		// The shared listener gets the width this picture was fitted to before it is attached to
		// the view.
		singleImageListener.setMaxWidth(width);
		imageView.setIconPosition(6);
		imageView.setAsyncImageListener(singleImageListener);
		imageView.setAsyncPriority(false);
		// The clip width never exceeds the allowed width: for maxWidth 861 and url width 1000 it
		// clips to 861.
		imageView.setAsyncClipSize(Math.min(width, url.width), url.height);

		imageView.setAsyncImage(url.url, imgUrls);

		// A zero width maps to -1 (MATCH_PARENT) and a zero height to -2 (WRAP_CONTENT).
		int w = url.width == 0 ? -1 : url.width;
		int h = url.height == 0 ? -2 : url.height;
		ViewGroup.MarginLayoutParams photoLp = ((MarginLayoutParams) photoContainer.getLayoutParams());
		// Once the container has a positive width it keeps that size on later calls, and the image
		// is given the container's size instead of the url's.
		if (photoLp.width > 0) {
			w = photoLp.width;
			h = photoLp.height;
		} else {
			photoLp.width = w;
			photoLp.height = h;
		}
		photoContainer.setLayoutParams(photoLp);
		ViewGroup.MarginLayoutParams mlp = (MarginLayoutParams) imageView.getLayoutParams();
		mlp.width = w;
		mlp.height = h;
		imageView.setLayoutParams(mlp);
		imageView.setOnClickListener(imageClickListener);
		// The runnable is posted to the image view, so it runs on the UI thread after the changes
		// above are applied.
		imageView.post(new FeedDetailContentImageRunnable(this, imageView));
	}

	/**
	 * Returns whether the chosen audio layout shows bubbles; it rebuilds them only when the list
	 * differs from the last one built.
	 */
	public boolean setAudioContent(BusinessFeedData feedData, boolean isForward, boolean hasExtraMargin) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/tLLvjJn9AyytM1jAoOakLsqyPVAUkzSY0iweL0wzcgTiLB4vTDNyBOnivA/P4xVL0=",
				0);
		// Null feed data gives no audio; a forwarded entry reads the audio of its original info,
		// which may also be null.
		List audioList = feedData == null ? null : isForward ? feedData
				.getOriginalInfo() == null ? null : feedData.getOriginalInfo().getAudioInfo() : feedData
				.getAudioInfo();

		boolean hasAudio = audioList != null && audioList.size() != 0;

		// Forwarded and own audio use separate layouts, and only the chosen one is shown or hidden
		// here.
		LinearLayout layout = isForward ? this.forwardAudioLayout : this.audioLayout;
		layout.setVisibility(hasAudio ? View.VISIBLE : View.GONE);

		if (hasAudio) {
			
			// 音频列表未变化时不重建气泡
			boolean audioListChanged = this.audioList == null || audioList == null || this.audioList.size() != audioList.size();
			if(!audioListChanged) {
				int size = audioList.size();
				for(int i=0;i<size;i++) {
					if (audioList.get(i) == null ? this.audioList.get(i) != null : !((AudioInfo)audioList.get(i)).equals(this.audioList.get(i))) {
						audioListChanged = true;
					}
				}
			}
			// When nothing changed, the existing bubbles and margins stay and the method still
			// returns true.
			if (audioListChanged) {
				this.audioList = audioList;
				layout.removeAllViews();
				int size = audioList.size();

				for (int i = 0; i < size; ++i) {
					AudioInfo info = (AudioInfo) audioList.get(i);
					// A null entry ends the method with false, after the old list has been
					// replaced and bubbles for earlier entries were added.
					if (info == null)
						return false;
					AudioFeedBubble audioBubbleView = new AudioFeedBubble(getContext());
					audioBubbleView.setIsWithPic(pictureCount > 0);
					audioBubbleView.setAudioInfo(info);
					// For prefix "p", index 0, a forwarded entry and url "u" the key is
					// "p_0_isF_u"; it must match the player's current key to restore playing
					// state.
					audioBubbleView.setUniKey(this.uniKeyPrefix + "_" + i + (isForward ? "_isF" : "_notF") + "_"
							+ info.url);
					audioBubbleView.setBusinessFeedData(feedData);
					// If the player's current sound has this bubble's key, the bubble starts in
					// state 1 when the player's play state is 1 and in state 0 otherwise.
					if(AudioMediaPlayer.getInstance(1) != null
							&& AudioMediaPlayer.getInstance(1)
									.getSoundPlayable() != null
							&& audioBubbleView.getUniKey().equals(
									AudioMediaPlayer.getInstance(1)
											.getSoundPlayable().getKey())) {
						if (AudioMediaPlayer.playState == 1) {
							audioBubbleView.setCurrentState(1);
						} else {
							audioBubbleView.setCurrentState(0);
						}
					}
					layout.addView(audioBubbleView);
				}

				// When the feed has pictures, the audio is placed 10dp further right than the
				// picture layout's current left margin, so it follows what setPictureInfo last
				// set. With density 3 that adds (int)(30.5) = 30 px, and the picture bottom margin
				// becomes (int)(72.5) = 72 px.
				int imageCount = FeedDataCalculateHelper.getPictureNum(feedData);
				ViewGroup.MarginLayoutParams lp;
				if (imageCount > 0) {
					ViewGroup.MarginLayoutParams pictureLp = (MarginLayoutParams) pictureLayout.getLayoutParams();
					lp = (MarginLayoutParams) layout.getLayoutParams();
					lp.leftMargin = pictureLp.leftMargin + (int) (10 * density + 0.5f);
					pictureLp = (MarginLayoutParams) pictureLayout.getLayoutParams();
					pictureLp.bottomMargin = (int) (24 * density + 0.5f);
					pictureLayout.setLayoutParams(pictureLp);
				} else {
					// Without pictures the left margin comes from the static margins read during
					// inflation.
					lp = (MarginLayoutParams) layout.getLayoutParams();
					lp.leftMargin = isForward ? FeedDetailContent2.forwardLeftMargin : contentLeftMargin;
				}

				layout.setLayoutParams(lp);
				layout.setVisibility(View.VISIBLE);

				// A forwarded entry with audio switches the forward box to the white background.
				if (isForward)
					contentLayout.setBackgroundResource(R.drawable.feed_oper_bg_white);

				hasAudio = true;
			}
		}
		return hasAudio;
	}

	/**
	 * Builds the forward line from the user's name cell and the parsed forward text, with the feed
	 * text as a remark below it; returns true only when the forward line is visible.
	 */
	public boolean setUserContent(User user, String forwardContent, String feedContent) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/sHBKXK2ltHSD2oPm0EO2m8l2iljAkrLAbWt2nBwAB4Ng==",
				0);
		ArrayList nameList = new ArrayList();
		forwardVideoContainer.setVisibility(View.VISIBLE);
		contentLayout.setBackgroundResource(R.drawable.feed_oper_bg_new);
		UserNameCell cell = new UserNameCell(3);
		// The name cell is added only for user types 0, 1 and 3 with a nickname; a uin above 10000
		// makes it a blue, linked name, and other uins get plain text color.
		if (user != null && user.nickname != null && !TextUtils.isEmpty(user.nickname))
			switch (user.userType) {
			case 0:
			case 1:
			case 3:
				cell.text = user.nickname;
				if (user.uin > 10000L) {
					cell.setUin(user.uin);
					cell.setTextColor(getResources().getColor(R.color.feed_link_text_blue));
				} else {
					cell.setTextColor(getContext().getResources().getColor(R.color.feed_text));
				}
				nameList.add(cell);
				break;
			}
		// With no forward text but some feed text, the feed text moves up to the forward line and
		// the remark becomes empty.
		if (TextUtils.isEmpty(forwardContent) && !TextUtils.isEmpty(feedContent)) {
			forwardContent = feedContent;
			feedContent = "";
		}
		// Visibility depends only on the forward text: with empty forward text the line is hidden
		// even if a name cell was added.
		nameList.addAll(this.userNameText.parseCells(forwardContent));
		boolean userNameEmpty = TextUtils.isEmpty(forwardContent);
		boolean remarkEmpty = TextUtils.isEmpty(feedContent);
		// The forward box is hidden only when both texts are empty, after its background was
		// already replaced above.
		contentLayout.setVisibility((userNameEmpty && remarkEmpty) ? View.GONE : View.VISIBLE);

		userNameText.setVisibility(userNameEmpty ? View.GONE : View.VISIBLE);
		remarkText.setVisibility(remarkEmpty ? View.GONE : View.VISIBLE);
		ViewGroup.MarginLayoutParams lp = ((MarginLayoutParams) userNameText.getLayoutParams());
		// The 8dp bottom gap is kept only when a remark follows; at density 2 that is (int)(16.5)
		// = 16 px.
		lp.bottomMargin = (int) (0.5 + (remarkEmpty ? 0 : 8 * density));
		lp.leftMargin = (int) (0.5 + 8 * density);
		lp.rightMargin = (int) (0.5 + 8 * density);
		lp.topMargin = (int) (0.5 + 6 * density);
		userNameText.setLayoutParams(lp);
		userNameText.setText(nameList);
		userNameText.setCellClickable(true);
		userNameText.setOnCellClickListener(textCellClickListener);
		remarkText.setRichText(feedContent);
		remarkText.setCellClickable(true);
		remarkText.setOnCellClickListener(textCellClickListener);
		if (userNameText.getVisibility() == View.VISIBLE)
			return true;
		return false;
	}

	/**
	 * Shows a video cover in the forward container or in the body box, creating its image view on
	 * first use; returns whether the cover is shown.
	 */
	public boolean setVideoContent(VideoInfo videoInfo, boolean isForward, boolean videoUseSd) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/uSPTuf6NX72Bde6X2YBCgUQ2JsZXGcVQ2yJpSuHH4/FIBBlFFOJsWQ",
				0);
		LinearLayout containerLayout = isForward ? forwardVideoContainer : bodyLayout;
		FeedImageView videoImage = isForward ? this.forwardVideoImage : this.videoImage;
		PictureUrl url = null;
		boolean show = false;

		String[] extUrls = null;
		boolean mode_sd = false;
		if (videoInfo != null) {
			// On Wi-Fi the big url is loaded with itself as the only extra source. Otherwise the
			// cover loads, with big and cover as extra sources only when all four references are
			// non-null.
			if (NetUtil.isWifiNetwork(getContext())) {
				url = videoInfo.bigUrl;
				extUrls = videoInfo.bigUrl != null ? new String[] { videoInfo.bigUrl.url } : null;
				mode_sd = true;
			} else {
				url = videoInfo.coverUrl;
				extUrls = (videoInfo.coverUrl == null || videoInfo.coverUrl.url == null || videoInfo.bigUrl == null || videoInfo.bigUrl.url == null) ? null
						: new String[] { videoInfo.bigUrl.url, videoInfo.coverUrl.url };
			}

		}
		if (url != null && url.url != null) {
			// The image view is created and added to its container once; later calls reuse it, so
			// type, icon position and source mode are set only here or in the size fallback below.
			if (videoImage == null) {
				if (isForward) {
					videoImage = forwardVideoImage = new FeedImageView(getContext(), null);
				} else {
					videoImage = this.videoImage = new FeedImageView(getContext(), null);
				}
				videoImage.setImageType(3);
				videoImage.setIconPosition(2);
				videoImage.setVedioSourceMode(mode_sd);
				containerLayout.addView(videoImage);
			}
			containerLayout.setVisibility(View.VISIBLE);
			videoImage.setVisibility(View.VISIBLE);
			videoImage.setDefaultImage(R.drawable.feed_video_default);
			videoImage.setFailImage(R.drawable.feed_image_load_failed);
			videoImage.setShowLoading(true);

			int width = url.width;
			int height = url.height;

			// A size with a zero side, or with both sides below videoWidth, is replaced by the
			// default video size scaled by screenWidth / baseScreenWidth; a screen twice the base
			// width doubles that default.
			if (width == 0 || height == 0 || width < QZoneContant.videoWidth && height < QZoneContant.videoWidth) {
				float scale = (float) QZoneContant.screenWidth / QZoneContant.baseScreenWidth;
				boolean sdMode = ImageCalculateUtil.isLargeImageMode(getContext());
				width = (int) (scale * (sdMode ? QZoneContant.videoHighWidth : QZoneContant.videoWidth));
				height = (int) (scale * (sdMode ? QZoneContant.videoHighHeight : QZoneContant.videoHeight));
				videoImage.setVedioSourceMode(sdMode);
			}

			ViewGroup.LayoutParams avatarLayoutParam = avatarView.getLayoutParams();

			// The width limit is applied only when the avatar uses LinearLayout params. For
			// maxWidth 900, width 1200 and height 600 the ratio is 0.75, giving 900 by 450 with
			// the aspect kept.
			if (avatarLayoutParam instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
				int avatarWidth = lp.width + lp.leftMargin + lp.rightMargin + avatarView.getPaddingLeft()
						+ avatarView.getPaddingRight();
				int extraMargin = ViewUtils.dpToPx(7f);
				int maxWidth = QZoneContant.screenWidth - avatarWidth - extraMargin;
				if (width >= maxWidth) {
					float ratio = (float) maxWidth / width;
					height = (int) (ratio * height);
					width = maxWidth;
				}
			}
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoImage.getLayoutParams();
			lp.width = width;
			lp.height = height;
			lp.bottomMargin = (int) (0.5 + 8*density);
			videoImage.setLayoutParams(lp);
			// The processor and clip size use the same final size as the layout params, so the
			// decoded cover matches the view.
			videoImage.setAsyncImageProcessor(new SpecifiedSizeProcessor(width, height));
			videoImage.setTag(videoInfo);
			videoImage.setOnClickListener(videoClickListener);
			videoImage.setAsyncClipSize(width, height);
			if (extUrls != null)
				videoImage.setAsyncImage(url.url, extUrls);
			else
				videoImage.setAsyncImage(url.url);
			if (isForward)
				contentLayout.setBackgroundResource(R.drawable.feed_oper_bg_white);
			show = true;

		} else if (videoImage != null) {
			videoImage.setVisibility(View.GONE);
		}
		return show;
	}

	/**
	 * Shows a music cover at a fixed size, creating its image view on first use, and writes a
	 * non-empty title into the forward name line or the body text; returns whether the cover is
	 * shown.
	 */
	public boolean setMusicContent(MusicInfo musicInfo, boolean isForward, boolean isEllipsis) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/sMiss0c3aYSyLC4rqIjx3oQ2JsZXGcVQ2yJpSuHH4/FIBBlFFOJsWQ",
				0);
		LinearLayout containerLayout = isForward ? forwardVideoContainer : bodyLayout;
		FeedImageView musicImage = isForward ? this.forwardMusicImage : this.musicImage;
		boolean show = false;

		// A cover url is required; without one the music view is hidden if it exists.
		if (musicInfo != null && (musicInfo.coverUrl != null && musicInfo.coverUrl.url != null)) {
			if (musicImage == null) {
				if (isForward) {
					musicImage = forwardMusicImage = new FeedImageView(getContext(), null);
				} else {
					musicImage = this.musicImage = new FeedImageView(getContext(), null);
				}
				musicImage.setImageType(3);
				musicImage.setIconPosition(2);
				containerLayout.addView(musicImage);
			}
			containerLayout.setVisibility(View.VISIBLE);
			// The title replaces the text of the line it is written to, so this call can overwrite
			// text set by setUserContent or setContent.
			CellTextView textView = isForward ? userNameText : contentText;
			if (!musicInfo.title.equals("")) {
				textView.setText(musicInfo.title);
			}
			musicImage.setVisibility(View.VISIBLE);
			musicImage.setDefaultImage(R.drawable.feed_video_default);
			musicImage.setFailImage(R.drawable.feed_image_load_failed);
			musicImage.setShowLoading(true);

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) musicImage.getLayoutParams();
			lp.width = QZoneContant.musicImageWidth;
			lp.height = QZoneContant.musicImageHeight;
			musicImage.setLayoutParams(lp);
			musicImage.setAsyncImageProcessor(new SpecifiedSizeProcessor(QZoneContant.musicImageWidth, QZoneContant.musicImageHeight));
			musicImage.setTag(musicInfo);
			musicImage.setOnClickListener(musicClickListener);
			musicImage.setAsyncClipSize(QZoneContant.musicImageWidth, QZoneContant.musicImageHeight);
			musicImage.setAsyncImage(musicInfo.coverUrl.url);
			if (isForward)
				contentLayout.setBackgroundResource(R.drawable.feed_oper_bg_white);
			show = true;

		} else {
			if (musicImage != null) {
				musicImage.setVisibility(View.GONE);
			}

		}
		return show;
	}

	/**************************** 实现各种click接口 ******************************************/

	private View.OnClickListener imageClickListener = new FeedDetailContentCommentClickListener(this);

	private TextCellLayout.OnCellClickListener textCellClickListener = new FeedDetailContentTextOperateListener(
			this);

	private View.OnClickListener toolbarClickListener = new FeedDetailContentToolbarClickListener(this);

	private View.OnClickListener videoClickListener = new FeedDetailContentVideoClickListener(this);

	private View.OnClickListener musicClickListener = new FeedDetailContentMusicClickListener(this);

	public Vector getCellList() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3XbntdW6tVPC8MTNatxOAy459yqC5YDy6", 0);
		return cellList;
	}

	/**
	 * Inflates the layout chosen by cellType, looks up every child view, stores margins and sizes
	 * that other methods rely on, and starts with every content section hidden.
	 */
	private void initView() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3kNNNfsXL6Z4whAMc0EuwAJ4rwPz+MVS9", 0);
		selectedColor = getResources().getColor(R.color.feedlistitem_comment_item_nickname);
		LinearLayout rootLayout = null;
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		// Only cell type 334 uses the extended layout with reply and permission views; for any
		// other type those fields stay null, which is why their setters check for null.
		switch (cellType) {
		case 334:
			rootLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_detail_extend_feed_item, null);
			replyButton = (TextView) rootLayout.findViewById(R.id.detail_tab_reply_text);
			permissionLayout = (LinearLayout) rootLayout.findViewById(R.id.feed_detail_permission_layout);
			permissionText = (TextView) rootLayout.findViewById(R.id.feed_permission_text);
			break;
		default:
			rootLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_detail_feed_item, null);
			break;
		}
		AbsListView.LayoutParams rootLp = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Root params are AbsListView params with full width and content height.
		if (rootLayout != null) {
			addView(rootLayout, rootLp);
		}

		avatarView = (AvatarImageView) this.findViewById(R.id.detail_faceicon_image);
		nameText = (CellTextView) this.findViewById(R.id.detail_user_name_text);
		publishTimeText = (TextView) this.findViewById(R.id.detail_publish_time_text);
		icon = (ImageView) this.findViewById(R.id.detail_user_icon);

		nameText.setText("");
		nameText.setMaxWidth(ViewUtils.dpToPx(150));
		publishTimeText.setText("");
		nameText.setMaxLine(1);
		nameText.setTextBold(true);
		avatarView.setOnClickListener(toolbarClickListener);
		nameText.setOnClickListener(toolbarClickListener);

		titleText = (CellTextView) this.findViewById(R.id.detailRickContentTitle);
		titleText.setLongclickable(true);

		contentText = (CellTextView) this.findViewById(R.id.detailRickContentBody);

		contentText.setLongclickable(true);
		contentText.setMeasuredTextCacheEnabled(false);
		
		circleText = (CellTextView)this.findViewById(R.id.detailRickContentBody_isCircleOfPeople);
		
		circleText.setLongclickable(true);
		circleText.setMeasuredTextCacheEnabled(false);

		bodyLayout = (LinearLayout) this.findViewById(R.id.detailRickContentLayout);
		contentLayout = (LinearLayout) this.findViewById(R.id.feedDetailcontentBodyLayout);
		forwardVideoContainer = (LinearLayout) this.findViewById(R.id.detail_forward_media_container);
		userNameText = (CellTextView) this.findViewById(R.id.detail_forward_username_text);
		userNameText.setLongclickable(true);
		remarkText = (CellTextView) this.findViewById(R.id.detail_forward_remark_text);
		remarkText.setLongclickable(true);
		remarkText.setMeasuredTextCacheEnabled(false);
		pictureLayout = (LinearLayout) this.findViewById(R.id.detail_picture_item);
		pictureContainer = (ViewGroup) this.findViewById(R.id.detail_picture_container);
		// 图片标题
		photoDescriptionText = (CellTextView) this.findViewById(R.id.detailRickContentPhotoDescription);
		photoDescriptionText.setLongclickable(true);

		audioLayout = (LinearLayout) this.findViewById(R.id.detail_audio_body);
		forwardAudioLayout = (LinearLayout) this.findViewById(R.id.detail_forward_audio_body);

		// Overwrites the static content margins for all instances with this layout's body margins.
		if (bodyLayout != null) {

			MarginLayoutParams lp = (MarginLayoutParams) bodyLayout.getLayoutParams();
			contentLeftMargin = lp.leftMargin;
			contentRightMargin = lp.rightMargin;
		}

		// For example an avatar dimension of 120 px with 15 px margins on each side gives an
		// avatarSpace of 150.
		if (avatarView != null) {
			MarginLayoutParams lp = (MarginLayoutParams) avatarView.getLayoutParams();
			avatarSpace = (int) getContext().getResources().getDimension(R.dimen.feed_avatar_width) + lp.leftMargin;
			avatarSpace += lp.rightMargin;
		}

		// At this point hasExtraMargin still holds its default false, so the listener gets the
		// single content left margin and a maximum width of screen width minus avatarSpace minus
		// 7dp.
		singleImageListener = new FeedDetailSingleImageListener(this.pictureContainer, hasExtraMargin ? contentLeftMargin * 2 : contentLeftMargin,
				contentRightMargin, QZoneContant.screenWidth - avatarSpace - (int) (7 * density));
		remarkText.setVisibility(View.GONE);

		mediaContainer = (LinearLayout) this.findViewById(R.id.detail_media_container);
		textDefaultWidth = (int) getContext().getResources().getDimension(R.dimen.text_default_width);
		forwardLeftMargin = (int) getContext().getResources().getDimension(R.dimen.listview_divider_width);
		// Every section starts hidden; each setter shows its part only when it has data.
		titleText.setVisibility(View.GONE);
		contentText.setVisibility(View.GONE);
		circleText.setVisibility(View.GONE);
		bodyLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		photoDescriptionText.setVisibility(View.GONE);
		audioLayout.setVisibility(View.GONE);
		forwardAudioLayout.setVisibility(View.GONE);
		mediaContainer.setVisibility(View.GONE);
		forwardVideoContainer.setVisibility(View.GONE);
		pictureLayout.setVisibility(View.GONE);
	}


	/**
	 * Runs after initView because it uses the views found there; the reply listener is set only
	 * for the layout that has a reply button.
	 */
	private void initListeners() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3NT4kFjHxzX+SS3q7+QIVQZZulc3HBoi3", 0);
		pictureContainer.setOnClickListener(new FeedDetailContentEmptyClickListener(this));

		contentText.setClickable(true);
		circleText.setClickable(true);
		userNameText.setClickable(true);
		remarkText.setClickable(true);
		if (replyButton != null)
			replyButton.setOnClickListener(toolbarClickListener);
	}

	/**
	 * Sets any visibility code the caller gives, overriding what the content setters chose for the
	 * media container.
	 */
	public void setFeedMediaContainerVisible(int code) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/udl1kTP+cQnfN2zrhp0T3iVbP5dIq4FQVKpeJJCkzjPy7CGq1gjpVH",
				0);
		if (mediaContainer != null)
			mediaContainer.setVisibility(code);
	}

	private AvatarImageView avatarView;
	private User user;
	private boolean hasExtraMargin;

	/**
	 * A null user changes nothing; otherwise the avatar source depends on the user type, and name
	 * and icon are set for every type.
	 */
	public void setUser(User user) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/vkZ0g3OHXqOQMLNrq8eyv1", 0);
		if (user == null)
			return;
		this.user = user;
		// Types 0 and 1 load the avatar by uin and type 2 by url; any other type keeps the avatar
		// it had.
		switch (this.user.userType) {
		case 0:
		case 1:
			this.setAvatarUin(user.uin);
			break;
		case 2:
			this.setAvatarUrl(this.user.avatarUrl);
			break;
		}
		this.setNameText(user);
		// The icon is hidden for every user, whatever the user's data.
		this.hideIcon(user);
		if(avatarView != null) {
			ViewUtils.setAvatarContentDescription(user, avatarView);
		}
	}
	
	/**
	 * 隐藏用户图标
	 * 
	 * @param user
	 */
	private void hideIcon(User user) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/sKzvH2uDIvOt8DMx20mD+R", 0);
		icon.setVisibility(View.GONE);
	}

	private void setAvatarUin(long uin) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/tv53Yjt20yovslufvmtIUD", 0);
		avatarView.loadAvatar(uin);
	}

	/**
	 * A null url leaves the current avatar in place.
	 */
	private void setAvatarUrl(String url) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/tv53Yjt20yoiAC+ozgzFfWLsIarWCOlUc=",
				0);
		if (url != null) {
			avatarView.loadAvatarUrl(url);
		}
	}

	/**
	 * The name is always blue and bold, and it stays hidden when the nickname is empty.
	 */
	private void setNameText(User user) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/si9SFRzeGM9kYUuPFqBXLtLsIarWCOlUc=",
				0);
		boolean nameTextVisible = !TextUtils.isEmpty(user.nickname);
		nameText.setVisibility(nameTextVisible ? View.VISIBLE : View.GONE);
		nameText.setCellClickable(true);
		UserNameCell nameCell = new UserNameCell(3);
		nameCell.setTextBold(true);
		nameCell.text = user.nickname;
		nameCell.setTextColor(getResources().getColor(R.color.feed_link_text_blue));
		nameText.setText(nameCell);
		nameText.setTextColor(getResources().getColor(R.color.feed_link_text_blue));
		// The name uses a separate cell listener from the one shared by the body and forward text.
		nameText.setOnCellClickListener(cellClickListener);
	}

	private UserNameSapn.OnUserNameClickListener userNameClickListener = new FeedDetailContentUserNameClickListener(this);

	private CustomUrlSpan.OnCustomUrlClickListener customUrlClickListener = new FeedDetailContentUrlClickListener(this);

	private TextCellLayout.OnCellClickListener cellClickListener = new FeedDetailContentCellClickListener(this);

	private View.OnClickListener shareClickListener = new FeedDetailContentShareClickListener(this);

	/**
	 * Empty or null text hides the time and clears it.
	 */
	public void setPublishTimeDesc(String publishTimeDesc) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/uSxR7tj+hNXmMNVTCN1G1knIz3GXIxwJOeK8D8/jFUvQ==",
				0);
		boolean isEmpty = TextUtils.isEmpty(publishTimeDesc);
		publishTimeText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		publishTimeText.setText(isEmpty ? "" : publishTimeDesc);
	}

	/**
	 * Has no effect for layouts without a reply button.
	 */
	public void setReplyEnable(boolean replyEnable) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/s3GaDwbn7dmVFUx/3LXBImuAHy3KysVHY=",
				0);
		if (this.replyButton != null) {
			replyButton.setVisibility(replyEnable ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Empty text returns early and keeps the previous permission text.
	 */
	public void setPermissDescription(String permissionText) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/vtzt/oyiG6mMfHGov1IRhi6kLrNV1havZGvFDFNgdz6w==",
				0);
		if (TextUtils.isEmpty(permissionText))
			return;
		if (this.permissionText != null && !TextUtils.isEmpty(permissionText)) {
			this.permissionText.setText(permissionText);
		}
	}

	/**
	 * Has no effect for layouts without a permission area.
	 */
	public void setPermissContainerVisible(boolean b) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/vtzt/oyiG6mBl8m/Zalrc+05P+ZEi6yovx2mlnk7L5hoBBlFFOJsWQ",
				0);
		if (permissionLayout != null) {
			if (b) {
				permissionLayout.setVisibility(View.VISIBLE);
			} else
				permissionLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the body text from a text info: a link becomes a braced url, text and optional post
	 * form, and plain text is used as is.
	 */
	public void setMsgContent(TextInfo text) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/vPkwdJ4xpHUWzDB0nR+b/gjIQbLy7Oh3M=",
				0);

		String content;
		// Each part is URL-encoded, so commas and colons inside the values cannot be confused with
		// the separators; the post part is added only when non-empty.
		if (text.isLink) {
			if (!TextUtils.isEmpty(text.post)) {
				content = "{url:" + URLEncoder.encode(text.url) + ",text:" + URLEncoder.encode(text.text) + ",post:"
						+ URLEncoder.encode(text.post) + "}";
			}else {
				content = "{url:" + URLEncoder.encode(text.url) + ",text:" + URLEncoder.encode(text.text) + "}";
			}
		} else {
			content = text.text;
		}

		// Whitespace-only content counts as empty and hides both the body box and the text.
		boolean isEmpty = TextUtils.isEmpty(content);
		if (!isEmpty && content.trim().length() == 0) {
			isEmpty = true;
		}
		bodyLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		contentText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		// Styling is applied only when the text shows; links use the selected nickname color and
		// plain text a fixed color.
		if (contentText.getVisibility() == View.VISIBLE) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			contentText.setLayoutParams(param);
			contentText.setFocusable(true);
			contentText.setTextColor(text.isLink ? selectedColor : -14540254);
			contentText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.FeedTextInfoFont));
			contentText.setClickable(true);
			contentText.setCellClickable(true);
			contentText.setLongclickable(true);
			contentText.setLineBreakInContent(true);
			contentText.setMeasuredTextCacheEnabled(false);
			contentText.setOnCellClickListener(textCellClickListener);
			contentText.setRichText(content);
		}
	}

}
