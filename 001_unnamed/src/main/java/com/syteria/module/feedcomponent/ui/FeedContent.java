/*
 * A feed-list section that fills one feed's content area: it finds the left thumbnail, content
 * view, audio bubble and video view inside the parent FeedView, collects per-feed data through
 * setters, and applies it all in refreshContent when the section updates. bindViews (called from
 * setFeedView) must run before setPhotoMode, setPassive, setLeftThumb, setClickListener,
 * setFeedPosition or reset, since those call into the bound views without null checks; only
 * videoView is checked for null. Data setters are meant to run before doUpdate, and reset clears
 * most of that data when the section is recycled.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.AudioInfo;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.RawImageProcessor;

import java.util.ArrayList;

public class FeedContent extends FeedViewSection implements View.OnClickListener, RecycleableWrapper {

	public static final float HALF_SCALE = 0.5f;
	public static final float DEFAULT_HEIGHT_DP = 163.80933f;
	/**
	 * Evaluates to 2, so gapSize is 2 dp in pixels, for example 6 at density 3.
	 */
	public static final float DENSITY_FACTOR = HALF_SCALE * 4;
	protected static final int TYPE_SINGLE = 1;
	private static final String TAG = "FeedContent";
	/**
	 * density and screenWidth are static, so each new instance's initValues overwrites them for
	 * every instance.
	 */
	static float density;
	protected static final int MODE_FORWARD = 3;
	protected static final int MAX_LINES = 5;
	static int screenWidth;
	/**
	 * These three are resolved once, at class load, through resource lookups; maxWidth uses the
	 * same dimension lookup as expandedWidth.
	 */
	protected static final int maxWidth = FeedResources.getDimensionPixelSize(275);
	protected static final int maxHeight = FeedResources.getIntegerValue(820);
	protected static final int defaultHeight = (int) FeedResources.getDimension(277);
	protected ImageProcessorSupplier imageProcessorSupplier;

	public FeedContentView contentView;
	public FeedVideoView videoView;
	public LeftThumbView leftThumbView;
	protected BusinessFeedData feedData;

	private VideoInfo videoInfo;
	public AudioFeedBubble audioBubble;
	private ArrayList<AudioInfo> audioInfos;
	

	/**
	 * 是否可以点击
	 */
	protected boolean isClickable;

	private FeedPictureInfo[] pictureInfos;

	protected String summary;

	/**
	 * 是不是转发的动态
	 */
	protected boolean isForward;

	protected boolean isPassive;

	private String videoKey;

	protected boolean isBizRecom;

	protected boolean isSpecial;

	protected int collapsedWidth;

	protected int expandedWidth;

	protected int gapSize;

	protected int leftSpacing;

	protected int topSpacing;
	/**
	 * 图片的显示模式
	 */
	protected int photoMode;

	protected int imageWidth = 200;

	protected int imageHeight = 200;

	protected String feedKey = "";

	/**
	 * Starts as defaultHeight, set in initValues.
	 */
	int cachedHeight = 0;

	public FeedContent(Context context, FeedView parentView) {
		super(context, parentView);
		// Runs before any view is bound, so initValues only reads environment and resource values.
		initValues();
	}
	
	public void setTransparency(int trans) {
		if (leftThumbView != null) {
			leftThumbView.setTrans(trans);
		}
		if (videoView != null) {
			videoView.setTrans(trans);
		}
	}

	protected void initValues() {
		density = GlobalEnv.getDensity();
		screenWidth = GlobalEnv.getScreenWidth();
		collapsedWidth = FeedResources.getDimensionPixelSize(274);
		expandedWidth = FeedResources.getDimensionPixelSize(275);
		gapSize = (int) (density * DENSITY_FACTOR);
		cachedHeight = defaultHeight;
		onInitHook();
	}

	private void onInitHook() {
		
	}

	public void setVideoData(final String videokey,final VideoInfo videoData) {
		// The video view shows only when there is video and the mode is not the forward mode, or
		// the feed is business-recommended. For example, photoMode 3 with a non-recommended feed
		// hides it even when videoData is set.
		boolean needVideoView = videoData != null&&(photoMode!=MODE_FORWARD||feedData.getFeedCommInfo().isBizRecomFeeds());
		if (needVideoView) {
			if (videoView != null) {
				setViewVisibility(View.VISIBLE, videoView);
			}
		} else {
			setViewVisibility(View.GONE, videoView);
		}
		if (needVideoView && videoView != null) {
			videoView.setFeedData(feedData, videoData);
		}
	}

	/**
	 * Lays a view over the content (a dynamic album's texts and shade): it joins the content
	 * view's parent and is moved to the given place on top of the content.
	 */
	public void addOverlayView(View overlay, int left, int top) {
		if (overlay == null || contentView == null || !(contentView.getParent() instanceof android.view.ViewGroup)) {
			return;
		}
		android.view.ViewGroup group = (android.view.ViewGroup) contentView.getParent();
		// A view that already has a parent cannot be added to another ViewGroup, so it is first
		// detached from wherever it sits.
		if (overlay.getParent() instanceof android.view.ViewGroup) {
			((android.view.ViewGroup) overlay.getParent()).removeView(overlay);
		}
		// Offsets are relative to the content view inside the shared parent; a content view at
		// left 40 with left 10 puts the overlay at x 50.
		overlay.setTranslationX(contentView.getLeft() + left);
		overlay.setTranslationY(contentView.getTop() + top);
		group.addView(overlay);
	}

	public void removeOverlayView(View overlay) {
		if (overlay != null && overlay.getParent() instanceof android.view.ViewGroup) {
			((android.view.ViewGroup) overlay.getParent()).removeView(overlay);
		}
	}

	public void pauseVideo() {
		if (videoView != null) {
			videoView.releaseVideos();
		}
	}

	private void updateAudioBubble(boolean hasImages) {
		// Only the first audio entry is shown. An empty or null list hides the bubble.
		if (audioInfos == null || audioInfos.size() == 0) {
			hideView(audioBubble);
		} else {
			final int index = 0;// 只显示第一条语音
			AudioInfo audioInfo = audioInfos.get(index);
			audioBubble.setIsWithPic(hasImages);
			audioBubble.setAudioInfo(audioInfo);
			// Builds a key from feedKey, index 0, the forward flag and the audio time; feedKey
			// "k", forwarded, audioTime 12 gives "k_0_isF_12".
			audioBubble.setUniKey(feedKey + "_" + index + ((isForward) ? "_isF" : "_notF") + "_" + audioInfo.audioTime);
			audioBubble.setBusinessFeedData(feedData);
			audioBubble.setFeedPosition(position);
			FeedEnv.syncAudioState(audioBubble);

			// The cast assumes the bubble's layout params are MarginLayoutParams.
			ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) audioBubble.getLayoutParams();
			// The dp values are converted with +0.5 and truncated toward zero. At density 2 with
			// images this gives left 60, top -47 (not -48, since -47.5 truncates up) and bottom
			// 14; the negative top pulls the bubble up over the pictures.
			margin.leftMargin = (int) (((hasImages) ? 30 : 20) * density + 0.5f);
			margin.topMargin = (int) (((hasImages) ? -24 : 7) * density + 0.5f);
			margin.bottomMargin = (int) (7 * density + 0.5f);
			audioBubble.setLayoutParams(margin);
			showView(audioBubble);
		}
	}

	@Override
	protected void doUpdate() {
		refreshContent();
	}

	/**
	 * Decides whether the content view shows, fills it, sets accessibility text, then updates the
	 * audio bubble, video view and left thumbnail, and finally requests layout.
	 */
	protected void refreshContent() {
		boolean isDIYTbl = false;
		if (feedData != null) {
			// The content view is hidden and left unfilled when either bit of mask 0xc00 is set in
			// feedsAttr.
			isDIYTbl = (feedData.getFeedCommInfo().feedsAttr & 0xc00) != 0;
		}
		if (isDIYTbl) {
			hideView(contentView);
		} else {
			showView(contentView);
		}
		if (!isDIYTbl) {
			contentView.setContentInfo(feedData, pictureInfos, photoMode, isPassive, videoInfo != null);

			// A forward view with no shells is collapsed to GONE; the visibility checks skip
			// setVisibility calls that would change nothing.
			if (contentView instanceof FeedForwardView) {
				if (contentView.hasNoShells()) {
					if (contentView.getVisibility() != View.GONE) {
						contentView.setVisibility(View.GONE);
					}
				} else {
					if (contentView.getVisibility() != View.VISIBLE) {
						contentView.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		if (FeedEnv.isAccessibilityEnabled() && feedData != null && !TextUtils.isEmpty(feedData.feedContentReadstr)) {
			// For a forwarded feed shown in a forward view with original data, the view becomes
			// focusable and reads the original author's nickname plus the original's read string.
			// Every other case uses this feed's own read string and is not focusable.
			if (feedData.isForwardFeed()) {
				BusinessFeedData originData = feedData.getOriginalInfoSafe();
				if (contentView instanceof FeedForwardView && originData != null) {
					originData.preCalculate();
					contentView.setFocusableInTouchMode(true);
					contentView.setFocusable(true);
					contentView.setContentDescription(originData.getUser().nickName + originData.feedContentReadstr);
				} else {
					contentView.setFocusableInTouchMode(false);
					contentView.setFocusable(false);
					contentView.setDesc(feedData.feedContentReadstr);
				}
			} else {
				contentView.setFocusableInTouchMode(false);
				contentView.setFocusable(false);
				contentView.setDesc(feedData.feedContentReadstr);
			}
		}

		// Follows the same rule as the video view: forward mode counts as having no images unless
		// the feed is business-recommended; otherwise at least one picture is needed.
		boolean hasImages = (photoMode==MODE_FORWARD&&!feedData.getFeedCommInfo().isBizRecomFeeds()?false:(pictureInfos != null && pictureInfos.length > 0));
		updateAudioBubble(hasImages);
		setVideoData(videoKey,videoInfo);
		// The left thumbnail is rebound and relaid out on every refresh, including when the
		// content view is hidden.
		leftThumbView.bindAreas();
		if (!isDIYTbl) {
			contentView.requestLayout();
		}
		leftThumbView.forceLayout();
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			// Only clicks on views tagged with FeedImageTagData are reported. A tag of another
			// type makes this cast throw ClassCastException.
			FeedImageTagData tag = (FeedImageTagData) v.getTag();
			if (tag != null) {
				// Combines the section's feed position with the picture's position from the tag.
				ClickedPicture pic = new ClickedPicture(position, tag.position, isClickable);
				clickListener.onClick(v, FeedElement.PHOTO, position, pic);
			}
		}
	}

	protected int getCollapsedWidth() {
		return collapsedWidth;
	}

	protected int getExpandedWidth() {
		return expandedWidth;
	}

	public void setPictureInfos(FeedPictureInfo[] pictureInfos) {
		this.pictureInfos = pictureInfos;
	}
	
	public void setAudioInfos(ArrayList<AudioInfo> audioInfos) {
		this.audioInfos = audioInfos;
	}

	public void setVideoInfoAndKey(String key,VideoInfo videoInfo) {
		this.videoInfo = videoInfo;
		this.videoKey = key;
	}

	public void setPhotoMode(int modeIndex) {
		// The mode is also pushed to the left thumbnail, so bindViews must have run.
		photoMode = modeIndex;
		leftThumbView.setPhotoMode(modeIndex);
	}

	public void setForward(boolean isForward) {
		this.isForward = isForward;
	}

	public void setFeedKey(String key) {
		feedKey = key;
	}

	public void setFeedData(BusinessFeedData feedData) {
		this.feedData = feedData;
		if (this.feedData != null) {
			// Passing null leaves isBizRecom at its previous value.
			isBizRecom = this.feedData.getFeedCommInfo().isBizRecomFeeds();
		}
	}

	public BusinessFeedData getFeedData() {
		return feedData;
	}

	public ImageProcessorSupplier getImageProcessorSupplier() {
		return imageProcessorSupplier;
	}

	public void setImageProcessorSupplier(ImageProcessorSupplier imageProcessorSupplier) {
		this.imageProcessorSupplier = imageProcessorSupplier;
	}

	public void setLeftThumb(CellLeftThumb thumbInfo) {
		leftThumbView.setLeftThumbData(thumbInfo, (feedData != null) ? feedData.getFeedCommInfo().isBizRecomFeeds() : false);
		if (FeedEnv.isAccessibilityEnabled() && thumbInfo != null) {
			// Builds "nickname: title, summary" from whichever parts are non-empty.
			StringBuilder builder = new StringBuilder();
			if (thumbInfo.getUser() != null) {
				if (!TextUtils.isEmpty(thumbInfo.getUser().nickName)) {
					builder.append(thumbInfo.getUser().nickName + ": ");
				}
			}

			if (!TextUtils.isEmpty(thumbInfo.getPrimaryTitle())) {
				builder.append(thumbInfo.getPrimaryTitle() + ", ");
			}

			if (!TextUtils.isEmpty(thumbInfo.getSummary())) {
				builder.append(thumbInfo.getSummary());
			}

			// Strips the literal "uin:" and "nick:", angle brackets, and runs of 6 to 11 digits
			// starting with 1 to 9. For example, "x: Trip 1234567" becomes "x: Trip ". The result
			// is set only if still non-empty after FeedEnv.filterDescription, so otherwise the
			// earlier description stays.
			String desc = builder.toString().replaceAll("uin:|nick:|<|>|[1-9][0-9]{5,10}", "");
			if (!TextUtils.isEmpty(desc = FeedEnv.filterDescription(desc))) {
				leftThumbView.setContentDescription(desc);
			}
		}
	}

	public void setLeftThumbPicture(FeedPictureInfo pictureInfo) {
		leftThumbView.setLeftThumbPictureInfo(pictureInfo);
	}

	/** Recycling the section resets it (and recycles its content view). */
	@Override
	public void recycle() {
		reset();
	}

	/**
	 * Clears the bound data and photo mode but leaves feedKey, isForward, audioInfos, videoKey,
	 * summary and isBizRecom as they were; view visibility is not touched.
	 */
	public void reset() {
		videoInfo = null;
		isPassive = false;
		feedData = null;
		pictureInfos = null;
		photoMode = 0;
		leftThumbView.reset();
		contentView.release();
	}

	/**
	 * Both onResume and onPause recycle the left thumbnail; only the video action differs.
	 */
	public void onResume() {
		contentView.onResume();
		leftThumbView.recycle();
		if (this.videoView != null) {
			videoView.startVideo();
		}
	}

	public void onPause() {
		contentView.onPause();
		leftThumbView.recycle();
		if (this.videoView != null) {
			videoView.pauseVideo();
		}
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setSummaryHidden(boolean isHidden) {
		contentView.setHideSummary(isHidden);
	}

	public void setPassive(boolean isPassive) {
		this.isPassive = isPassive;
		leftThumbView.setIsPassive(isPassive);
	}

	/**
	 * A feed can show unless FeedUIHelper.isTooWide reports the mode and picture count as too
	 * wide.
	 */
	static public boolean canShowFeed(final int photomode, final int imageNumber) {
		return !FeedUIHelper.isTooWide(photomode, imageNumber);
	}

	public boolean isSpecial() {
		return isSpecial;
	}

	public void setSpecial(boolean isSpecial) {
		this.isSpecial = isSpecial;
	}

	@Override
	public void setFeedView(FeedView feedView) {
		bindViews(feedView);
	}

	/**
	 * Looks up the four child views by resource id. A missing id leaves the field null, which only
	 * videoView is guarded against elsewhere.
	 */
	public void bindViews(FeedView feedView) {
		leftThumbView = (LeftThumbView) feedView.findViewById(FeedResources.getViewId(2193));
		contentView = (FeedContentView) feedView.findViewById(FeedResources.getViewId(2195));
		audioBubble = (AudioFeedBubble) feedView.findViewById(FeedResources.getViewId(2196));
		videoView = (FeedVideoView) feedView.findViewById(FeedResources.getViewId(2204));
	}

	@Override
	public void setClickListener(OnFeedElementClickListener l) {
		super.setClickListener(l);
		contentView.setOnFeedElementClickListener(l);
		leftThumbView.setOnElementClickListener(l);
		if (videoView != null) {
			videoView.setOnFeedElementClickListener(l);
		}
	}

	public void setFeedPosition(int feedPosition) {
		setPosition(feedPosition);
		// The content and video views also get the container's position from the parent FeedView.
		contentView.setFeedPos(feedPosition, feedView.containerPosition);
		leftThumbView.setFeedPos(feedPosition);
		if (videoView != null) {
			videoView.setFeedPos(feedPosition, feedView.containerPosition);
		}
	}

	public int getContentBottom() {
		return contentView.getBottom();
	}

	public void setSectionAlpha(int alpha) {
		if (leftThumbView != null) {
			// The left thumbnail's background Drawable takes alpha in the 0 to 255 range.
			leftThumbView.getBackground().setAlpha(alpha);
		}
		if (videoView != null) {
			videoView.setAlpha(alpha);
		}
	}
	
	public FeedContentView getContentView() {
		return contentView;
	}

	public FeedVideoView getVideoView() {
		return videoView;
	}
	
	/**
	 * Tag set on picture views so onClick can tell which picture was tapped.
	 */
	public static class FeedImageTagData {
		public FeedPictureInfo pictureInfo;
		public int position;

  public int index;
	}
	
	/**
	 * 比较两个VideoInfo实例是否引用同一视频
	 */
	public boolean isSameVideo(VideoInfo video1,VideoInfo video2){
		boolean isSame = false;
		if(video1 == null && video2 == null) {
			isSame = true;
		} else if(video1 == null || video2 == null) {
			isSame = false;
		} else if (video1.equals(video2)) {
			isSame = true;
		} else if (video1.videoId != null) {
			isSame = video1.videoId.equals(video2.videoId);
		} else {
			isSame = false;
		}
		return isSame;
	}

	/**
	 * The get methods take the photo mode, the mode index and the picture index; the create
	 * methods take an explicit target width and height instead.
	 */
	public static interface ImageProcessorSupplier {
		public ImageProcessor getImageProcessor(AdapterConst.PhotoMode photoMode, FeedPictureInfo picInfo, int modeIndex, int picIndex);

		public ImageProcessor getThumbImageProcessor(AdapterConst.PhotoMode photoMode, FeedPictureInfo picInfo, int modeIndex, int picIndex);

		public RawImageProcessor getRawImageProcessor(AdapterConst.PhotoMode photoMode, FeedPictureInfo picInfo, int modeIndex, int picIndex);

		public RawImageProcessor getThumbRawImageProcessor(AdapterConst.PhotoMode photoMode, FeedPictureInfo picInfo, int modeIndex, int picIndex);

  public abstract ImageProcessor createImageProcessor(AdapterConst.PhotoMode photoMode, FeedPictureInfo pictureInfo, int width, int height);

  public abstract ImageProcessor createThumbProcessor(AdapterConst.PhotoMode photoMode, FeedPictureInfo pictureInfo, int width, int height);

  public abstract RawImageProcessor createRawImageProcessor(AdapterConst.PhotoMode photoMode, FeedPictureInfo pictureInfo, int width, int height);

  public abstract RawImageProcessor createRawThumbProcessor(AdapterConst.PhotoMode photoMode, FeedPictureInfo pictureInfo, int width, int height);
	}
}
