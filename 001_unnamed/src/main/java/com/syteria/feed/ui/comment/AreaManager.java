/*
 * Builds, caches and hands out the drawable pieces of a feed cell (comment, reply, title, summary,
 * thumb, picture, plain-text and operation areas), keyed by caller-supplied strings in one static
 * ConcurrentHashMap shared by the whole process. Each create method looks its key up first. On a
 * miss it builds the area, applies text size, content and line limits, measures it at a width
 * derived from the layout params or the screen-based constants, and stores it. On a hit it returns
 * the stored area after refreshing its layout params or resetting its state. Overloads taking the
 * lists' model copy the few fields they need into the services' model and delegate, so both models
 * share one cache. Lazily loaded drawables, density-scaled sizes and resource colours are read
 * once per process.
 */
package com.syteria.feed.ui.comment;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syteria.common.business.model.Comment;
import com.syteria.common.business.model.Reply;
import com.syteria.feed.business.model.CellLeftThumb;
import com.syteria.feed.business.model.CellPictureInfo;
import com.syteria.feed.business.model.CellSummaryInfo;
import com.syteria.feed.business.model.CellTitleInfo;
import com.syteria.feed.ui.component.FeedOperationArea;
import com.syteria.feed.ui.component.FeedTextArea;
import com.syteria.feed.ui.component.FeedTextAreaEx;
import com.syteria.util.ViewUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.FeedMultiPicMessageHandler;
import com.syteria.R;

public class AreaManager {
	private static final String TAG = "AreaManager";
	/**
	 * Set only by getInstance; the private constructor keeps other code from making a second
	 * manager.
	 */
	private static AreaManager instance;

	//子区域类型
	protected static final int TYPE_COMMENT = 1;
	protected static final int TYPE_REPLY = 3;
	/**
	 * Type passed to the title area built by createTitleArea.
	 */
	protected static final int TYPE_TITLE = 5;

	public static final int STYLE_1 = 1;
	public static final int STYLE_2 = 2;
	public static final int STYLE_3 = 3;
	public static final int STYLE_4 = 4;

	/**
	 * Raw map from String keys to SubArea values, static, so every caller and the singleton share
	 * it. ConcurrentHashMap rejects null keys and values, which is why getArea and putArea screen
	 * out empty keys before touching it.
	 */
	private static ConcurrentHashMap areaCache = new ConcurrentHashMap();

	/**
	 * Each of these drawables is loaded on the first call of its getter through the application
	 * context's resources, then the same object is returned on every later call.
	 */
	private static Drawable defaultIcon;
	private static Drawable placeholderIcon;
	private static Drawable videoIcon;
	private static Drawable audioIcon;
	private static Drawable fileIcon;
	private static Drawable overlayIcon;
	private static Drawable backgroundIcon;
	private static Drawable borderIcon;

	public static Drawable getDefaultIcon() {
		if (defaultIcon == null) defaultIcon = BaseApplication.getContext().getResources().getDrawable(R.drawable.qz_widget_loading);
		return defaultIcon;
	}

	public static Drawable getPlaceholderIcon() {
		if (placeholderIcon == null) placeholderIcon = BaseApplication.getContext().getResources().getDrawable(R.drawable.qz_feedcolumn_placeholder);
		return placeholderIcon;
	}

	public static Drawable getVideoIcon() {
		if (videoIcon == null) videoIcon = BaseApplication.getContext().getResources().getDrawable(R.drawable.qz_feedcolumn_video);;
		return videoIcon;
	}

	public static Drawable getAudioIcon() {
		if (audioIcon == null) audioIcon = BaseApplication.getContext().getResources().getDrawable(R.drawable.qz_feedcolumn_audio);
		return audioIcon;
	}

	public static Drawable getFileIcon() {
		if (fileIcon == null) fileIcon = BaseApplication.getContext().getResources().getDrawable(R.drawable.qz_feedcolumn_file);
		return fileIcon;
	}

	public static Drawable getOverlayIcon() {
		if (overlayIcon == null) overlayIcon = BaseApplication.getContext().getResources().getDrawable(R.drawable.qz_feedcolumn_overlay);
		return overlayIcon;
	}

	public static Drawable getBackgroundIcon() {
		// Loads the same resource as getDefaultIcon, but is cached as a separate Drawable object.
		if (backgroundIcon == null) backgroundIcon = BaseApplication.getContext().getResources().getDrawable(R.drawable.qz_widget_loading);
		return backgroundIcon;
	}

	public static Drawable getBorderIcon() {
		if (borderIcon == null) borderIcon = BaseApplication.getContext().getResources().getDrawable(R.drawable.qz_mi_cell_border);
		return borderIcon;
	}

	/**
	 * Every size here is a dp value times the screen density, truncated to int and fixed at class
	 * load; at density 2.0, margin is 14 px.
	 */
	public static final int margin = (int) (ViewUtils.getDensity() * 7);
	public static final int contentMargin = margin;
	public static final int largeSpacing = (int) (ViewUtils.getDensity() * 20);
	public static final int smallSpacing = (int) (ViewUtils.getDensity() * 3);
	public static final int mediumSpacing = (int) (ViewUtils.getDensity() * 5);
	public static final int rowHeight = (int) (ViewUtils.getDensity() * 40);
	/**
	 * Half a dp truncated to int, so it is 0 px at any density below 2.0, for example 1.5 × 0.5 =
	 * 0.75 → 0.
	 */
	public static final int dividerHeight = (int) (ViewUtils.getDensity() * 0.5);
    public static final int iconSize = (int) (ViewUtils.getDensity() * 28);
	public static final int textPadding = (int) (ViewUtils.getDensity() * 15);
	public static final int avatarMargin = (int) (ViewUtils.getDensity() * 16);
	private static final int thumbWidth = (int) (ViewUtils.getDensity() * 85);
	private static final int thumbWidthWithArrow = (int) (ViewUtils.getDensity() * 69);
	/**
	 * Screen width minus four margins, taken once when the class loads; at 1080 px and density 2.0
	 * this is 1080 − 56 = 1024.
	 */
	public static final int fullWidth = ViewUtils.getScreenWidth() - 4 * margin;
	public static final int summaryWidth = ViewUtils.getScreenWidth() - (int) (ViewUtils.getDensity() * 109);
	/**
	 * Measuring width of the compact summary; at 1080 px and density 3.0 it is 1080 − 219 = 861.
	 */
	public static final int narrowWidth = ViewUtils.getScreenWidth() - (int) (ViewUtils.getDensity() * 73);

	/** Dp sizes in pixels used by the picture and thumb views. */
	public static final int dp3 = (int) (ViewUtils.getDensity() * 3);
	public static final int dp5 = (int) (ViewUtils.getDensity() * 5);
	public static final int dp15 = (int) (ViewUtils.getDensity() * 15);
	public static final int dp16 = (int) (ViewUtils.getDensity() * 16);
	public static final int dp28 = (int) (ViewUtils.getDensity() * 28);
	/** Width of a left thumb, of the avatar beside pictures, and the top offset of top thumbs. */
	public static final int DEFAULT_WIDTH = thumbWidth;
	public static final int AVATARIMAGEVIEW_WIDTH = (int) (ViewUtils.getDensity() * 50);
	public static final int TOP_OFFSET = smallSpacing;

	/**
	 * Sizes in dp, handed to setTextSizeDp only when an area is first built, so changing one later
	 * leaves cached areas at their old size.
	 */
	static float smallTextSize = 13.0f;
	static float bodyTextSize = 14.0F;
	public static float summaryTextSize = 15.0F;
	static float commentTextSize = 13.0F;
	static float titleTextSize = 15.0F;
	static int textColorDark;
	/**
	 * Line cap for titles, summaries and compact summaries.
	 */
	static int maxLines = 5;

	static int highlightTextColor;
	public static int highlightColor = 0xfff4f4f4;
	public static int linkColor;
	static int textColorLink;

	/**
	 * Bound to the main looper, so messages posted to it are handled on the UI thread.
	 */
	public static Handler mainHandler = new FeedMultiPicMessageHandler(Looper.getMainLooper());

	/** Colours of nick names in the feeds, and of the names of vip users. */
	public static int nickNameColor;
	public static int vipNickNameColor;

	static {
		// Colours are read once from application resources when the class initialises;
		// highlightTextColor and textColorLink read the same resource, and nick names use that
		// link colour.
		textColorDark = BaseApplication.getContext().getResources().getColor(R.color.feed_summary_content_text_color_v4);
		textColorLink = BaseApplication.getContext().getResources().getColor(R.color.feed_summary_link_text_color);
		linkColor = BaseApplication.getContext().getResources().getColor(R.color.feed_link_text_summary_color);
		highlightTextColor = BaseApplication.getContext().getResources().getColor(R.color.feed_summary_link_text_color);
		nickNameColor = textColorLink;
		vipNickNameColor = 0xffff6600;
	}

	/**
	 * First call creates the manager inside a lock on the class; the inner null check keeps two
	 * racing threads from both constructing it.
	 */
	public static AreaManager getInstance() {
		if (instance == null) {
			synchronized (AreaManager.class) {
				if (instance == null) {
					instance = new AreaManager();
				}
			}
		}
		return instance;
	}

	private AreaManager() {
	}

	/**
	 * Drops every cached area, so the next create call for any key builds and measures a fresh
	 * one.
	 */
	public void clear() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnf5RZ+7qnmLcq20ihK1/2lo=", 0);
		areaCache.clear();
	}

	/**
	 * A null or empty key returns null without a lookup, so areas can never be found under such
	 * keys.
	 */
	public SubArea getArea(String key) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnY/gY+24yGABAAnmNfZvZQszssgaA3T4qka8UMU2B3Pr", 0);
		if (TextUtils.isEmpty(key)) {
			return null;
		} else {
			return (SubArea) areaCache.get(key);
		}
	}

	/**
	 * Returns the area the key held before, or null. A null or empty key stores nothing, so an
	 * area built under it is rebuilt on every call. Because the map rejects null values, a null
	 * area with a non-empty key throws.
	 */
	public SubArea putArea(String key, SubArea area) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNndjGAVJavCqAvt4DW0+5psrBPYj0awgONGQ9JUutbXxmejjdal8jV3k=", 0);
		if (TextUtils.isEmpty(key)) {
			return null;
		} else {
			return (SubArea) areaCache.put(key, area);
		}
	}

	/**
	 * The operation button (comment, like, ...) of a feed, cached under the key: a new one is built
	 * with the icon; a cached one takes the icon (and the animation) of this call.
	 */
	public FeedOperationArea getOperationArea(AreaLayoutParamsBase params, String key, int type, Drawable icon, boolean animate) {
		// An entry of another SubArea type under this key is treated as a miss and overwritten by
		// the new operation area.
		SubArea cached = getArea(key);
		FeedOperationArea area = (cached instanceof FeedOperationArea) ? (FeedOperationArea) cached : null;
		if (area == null) {
			area = new FeedOperationArea(type);
			area.setLayoutParams(params);
			// Without params the area is measured at width 0.
			area.measure(params != null ? params.getAreaWidth() : 0, 0);
			putArea(key, area);
		}
		// A null icon leaves the area's current icon in place.
		if (icon != null) {
			area.setIconAndAnimate(icon, animate);
		}
		return area;
	}

	/**
	 * On a miss, wraps the comment in a ClickedComment and measures at the params' comment width,
	 * so params must be non-null then. On a hit the comment argument is ignored: the cached area
	 * is only recycled through onRecycle, keeping its old layout params.
	 */
	public SubArea createCommentArea(AreaLayoutParamsBase params, Comment comment, String key) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnWaizh0q/6vpOxFeQM2fgzdwGzmKvkW3eM127riypzG8Ou2EmevcIcmbevBLSUT2zS96X6AwMl6N", 0);
		SubArea area = null;
		if (key != null) {
			area = (SubArea) areaCache.get(key);
		}
		if (area == null) {
			ClickedComment clickedComment = new ClickedComment();
			clickedComment.setComment(comment);
			area = new CommentTextArea(TYPE_COMMENT);
			area.setLayoutParams(params);
			((CommentTextArea) area).setClickedComment(clickedComment);
			area.measure(params.getCommentWidth(), 0);
			putArea(key, area);
		} else {
			((CommentTextArea) area).onRecycle();
		}
		return area;
	}

	/**
	 * The ClickedComment carries the comment, the reply and the index, stored both as its state
	 * and as its clicked index. A hit only swaps in the new layout params; the text is neither
	 * reset nor remeasured.
	 */
	public SubArea createReplyArea(AreaLayoutParamsBase params, Comment comment, Reply reply, int index, String key) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnSCyrqwYVAyKaTDalH1HmBkvxPVvQnCyhNrOGltNeAL/4h0NVt5YNFrgfyqG65HfQVGn9MaTTzAoL3pfoDAyXo0=", 0);
		SubArea area = null;
		if (key != null) {
			area = (SubArea) areaCache.get(key);
		}
		if (area == null) {
			ClickedComment clickedComment = new ClickedComment();
			clickedComment.setComment(comment);
			clickedComment.setReply(reply);
			clickedComment.state = index;
			clickedComment.setClickedIndex(index);
			area = new CommentTextArea(2);
			area.setLayoutParams(params);
			((CommentTextArea) area).setClickedComment(clickedComment);
			area.measure(params.getCommentWidth(), 0);
			putArea(key, area);
		} else {
			area.setLayoutParams(params);
		}
		return area;
	}

	/**
	 * Never cached: each call builds a new picture area bound to the given clicked comment.
	 */
	public SubArea createCommentPicArea(AreaLayoutParamsBase params, ClickedComment clickedComment) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnZuyqr7i3Q0uCnzsg45aZbxTpzRP46J2mrdBmQq3HC1kx2ExvO41kG34l6FrAU5vajek9CUA2W9D", 0);
		CommentPicArea area = new CommentPicArea();
		area.setLayoutParams(params);
		area.bindClickedComment(clickedComment);
		return area;
	}

	/**
	 * Never cached: the picture list is handed straight to a new area.
	 */
	public SubArea createCommentPicAreaFromList(AreaLayoutParamsBase params, ArrayList pictures) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnZuyqr7i3Q0uCnzsg45aZbxTpzRP46J2mrdBmQq3HC1k34/pwAVRIgmR9XT6F0BhpA==", 0);
		CommentPicArea area = new CommentPicArea();
		area.setLayoutParams(params);
		area.setPictures(pictures);
		return area;
	}

	/**
	 * Returns null when the thumb is null or has no title, before any cache lookup.
	 */
	public SubArea createThumbArea(AreaLayoutParamsBase params, CellLeftThumb thumb, boolean needArrow, String key, boolean transmitText) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnTpGM+d96EqAOJoWC8BemndjXyIABHnTaS80n0cPfxFVMetfhNa0axpU9lEgTdFiB+YRRSoQn5ippv9sVuwnoEl5FwnGRggbKw4hfeNuYhL6t7iUn6a9Zr0=", 0);
		SubArea area = null;
		if (thumb != null && !TextUtils.isEmpty(thumb.title)) {
			if (key != null) {
				area = (SubArea) areaCache.get(key);
			}
			// Width is the content width less a margin on each side, less the thumb width when
			// transmitText is set. At density 2.0 with a 600 px content width: 600 − 28 = 572,
			// then 572 − 138 = 434 with the arrow or 572 − 170 = 402 without.
			int textWidth = params.getContentWidth() - 2 * margin;
			if (transmitText) {
				textWidth -= needArrow ? thumbWidthWithArrow : thumbWidth;
			}
			if (area == null) {
				area = new FeedTextArea(7);
				if (needArrow) {
					((FeedTextArea) area).setClickable(false);
				}
				((FeedTextArea) area).setTextSizeDp(commentTextSize);
				((FeedTextArea) area).setContent(thumb.title, null, 0);
				// A title that shares the space with a summary line, or sits beside the arrow, is
				// capped at one line; otherwise it may take three.
				if (!TextUtils.isEmpty(thumb.summary) || needArrow) {
					((FeedTextArea) area).setMaxLine(1);
				} else {
					((FeedTextArea) area).setMaxLine(3);
				}
				((FeedTextArea) area).setBreakWords(true);
				area.measure(textWidth, 0);
				putArea(key, area);
			} else {
				// The cached area's scrollOffset is compared with this call's width; only a
				// mismatch re-measures it and stores it again.
				if (area.scrollOffset != textWidth) {
					area.measure(textWidth, 0);
					putArea(key, area);
				}
			}
		}
		return area;
	}

	/**
	 * Mirrors createThumbArea for the thumb's summary: null when the summary is empty, same width
	 * arithmetic, one line with the arrow and three without.
	 */
	public SubArea createThumbTextArea(AreaLayoutParamsBase params, CellLeftThumb thumb, boolean needArrow, String key, boolean transmitText) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnTpGM+d96EqAOJoWC8BemncRw1/eaia9vXEXk0wVc/GOM0dDv3oOdK1GpIprWgT0Y0z5S1vlGnSRl0ibdgj/RATQPhfGlQxpVuohpI3b2CC1uAHy3KysVHY=", 0);
		SubArea area = null;
		if (thumb != null && !TextUtils.isEmpty(thumb.summary)) {
			if (key != null) {
				area = (SubArea) areaCache.get(key);
			}
			int textWidth = params.getContentWidth() - 2 * margin;
			if (transmitText) {
				textWidth -= needArrow ? thumbWidthWithArrow : thumbWidth;
			}
			if (area == null) {
				area = new FeedTextArea(8);
				if (needArrow) {
					((FeedTextArea) area).setClickable(false);
				}
				((FeedTextArea) area).setTextSizeDp(commentTextSize);
				((FeedTextArea) area).setContent(thumb.summary, null, 0);
				if (!needArrow) {
					((FeedTextArea) area).setMaxLine(3);
				} else {
					((FeedTextArea) area).setMaxLine(1);
				}
				area.measure(textWidth, 0);
				putArea(key, area);
			} else {
				if (area.scrollOffset != textWidth) {
					area.measure(textWidth, 0);
					putArea(key, area);
				}
			}
		}
		return area;
	}

	/**
	 * titleInfo must be non-null on a miss. Links are turned off when hasOmnistream is set. On a
	 * hit, the cached area gets the new params and release() is called, but its text is not taken
	 * from titleInfo again.
	 */
	public SubArea createTitleArea(AreaLayoutParamsBase params, CellTitleInfo titleInfo, boolean hasOmnistream, String key) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnT2cR4jhhLiBkO9TNX/l/rRGY+8qS8DFGlOnNE/jonaat0GZCrccLWSzEZY746AN/gDsjeCaOXfiQ2JsZXGcVQ3PcV8O8LJGHp4rwPz+MVS9", 0);
		SubArea area = null;
		if (key != null) {
			area = (SubArea) areaCache.get(key);
		}
		if (area == null) {
			area = new FeedTextArea(TYPE_TITLE);
			area.setLayoutParams(params);
			((FeedTextArea) area).setTextSizeDp(titleTextSize);
			((FeedTextArea) area).setContent(titleInfo.titleText, null, 0);
			((FeedTextArea) area).setMaxLine(maxLines);
			((FeedTextArea) area).setLinkEnabled(!hasOmnistream);
			area.measure(params.getContentWidth(), 0);
			putArea(key, area);
		} else {
			area.setLayoutParams(params);
			((FeedTextArea) area).release();
		}
		return area;
	}

	public SubArea createSummaryArea(AreaLayoutParamsBase params, CellSummaryInfo summaryInfo, boolean hasOmnistream, String key) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnT2cR4jhhLiBy+t8c3gqwDQpZfAUj79kei/E9W9CcLKE2s4aW014Av9xkEPHe/YTPxrkjGMQcXU66oOn7tUCGpKnmeYISGRltda3acHAAHg2", 0);
		SubArea area = null;
		if (key != null) {
			area = (SubArea) areaCache.get(key);
		}
		if (area == null) {
			area = new FeedTextArea(6);
			area.setLayoutParams(params);
			((FeedTextArea) area).setTextSizeDp(summaryTextSize);
			((FeedTextArea) area).setContent(summaryInfo.summaryText, null, 0);
			// Reads parameter 3 of the params, defaulting to FALSE; when it is true the line cap
			// passed is −1 instead of maxLines.
			boolean isMiniThumbAttached = (Boolean) params.getParam(3, Boolean.FALSE);
			((FeedTextArea) area).setMaxLine(isMiniThumbAttached ? -1 : maxLines);
			((FeedTextArea) area).setLinkEnabled(!hasOmnistream);
			((FeedTextArea) area).setAlignment(summaryInfo.hasMore);
			// Areas with omnistream content are measured at the narrower comment width, the others
			// at the full content width.
			area.measure(hasOmnistream ? params.getCommentWidth() : params.getContentWidth(), 0);
			putArea(key, area);
		} else {
			area.setLayoutParams(params);
			((FeedTextArea) area).release();
		}
		return area;
	}

	/**
	 * Builds or reuses a summary-style area holding the picture's face-marks string; on a hit it
	 * refreshes the params and calls release().
	 */
	public SubArea createPictureArea(AreaLayoutParamsBase params, CellPictureInfo pictureInfo, boolean needArrow, String key, boolean transmitText) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnWaizh0q/6vpXX7pR78P545scyzhpdSr7i80n0cPfxFVMetfhNa0axpU9lEgTdFiB3NQaKg7pYTiG9BbD+CQHbjQPhfGlQxpVuohpI3b2CC1uAHy3KysVHY=", 0);
		SubArea area = null;
		if (key != null) {
			area = (SubArea) areaCache.get(key);
		}
		if (area == null) {
			area = new FeedTextArea(6);
			area.setLayoutParams(params);
			((FeedTextArea) area).setTextSizeDp(summaryTextSize);
			((FeedTextArea) area).setContent(pictureInfo.facemarksString, null, 0);
			area.measure(params.getContentWidth(), 0);
			putArea(key, area);
		} else {
			area.setLayoutParams(params);
			((FeedTextArea) area).release();
		}
		// With transmitText, the content is set again and the area re-measured and re-stored
		// whether it was just built or came from the cache.
		if (transmitText) {
			((FeedTextArea) area).setContent(pictureInfo.facemarksString, null, 0);
			area.measure(params.getContentWidth(), 0);
			putArea(key, area);
		}
		return area;
	}

	/**
	 * Measured at the fixed narrowWidth whatever the params say, with the standard line cap.
	 */
	public SubArea createCompactSummaryArea(AreaLayoutParamsBase params, CellSummaryInfo summaryInfo, String key) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnSCyrqwYVAyK0WLKoAhE6hQpZfAUj79kei/E9W9CcLKE2s4aW014Av9xkEPHe/YTPxrkjGMQcXU6uy5e6NnShyDWt2nBwAB4Ng==", 0);
		SubArea area = null;
		if (key != null) {
			area = (SubArea) areaCache.get(key);
		}
		if (area == null) {
			area = new FeedTextArea(6);
			area.setLayoutParams(params);
			((FeedTextArea) area).setTextSizeDp(summaryTextSize);
			((FeedTextArea) area).setContent(summaryInfo.summaryText, null, 0);
			((FeedTextArea) area).setMaxLine(maxLines);
			((FeedTextArea) area).setAlignment(summaryInfo.hasMore);
			area.measure(narrowWidth, 0);
			putArea(key, area);
		} else {
			area.setLayoutParams(params);
			((FeedTextArea) area).release();
		}
		return area;
	}

	/**
	 * Empty text returns null before the cache is read. The color flag picks the link colour or
	 * the dark colour, but only on a miss: a cached area keeps the colour it was built with.
	 */
	public SubArea createTextArea(AreaLayoutParamsBase params, String text, String key, boolean color) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnSCyrqwYVAyKfZRzar0f2LYvxPVvQnCyhNrOGltNeAL/ueMjKXESWO+jSYXYfqjpog4hfeNuYhL6t7iUn6a9Zr0=", 0);
		FeedTextArea area = null;
		if (TextUtils.isEmpty(text)) {
			return area;
		}

		if (key != null) {
			area = (FeedTextArea) areaCache.get(key);
		}
		if (area == null) {
			area = new FeedTextArea(11);
			area.setLayoutParams(params);
			area.setTextSizeDp(smallTextSize);
			if (color) {
				area.setTextColor(textColorLink);
			} else {
				area.setTextColor(textColorDark);
			}
			area.setContent(text, null, 0);
			area.measure(fullWidth, 0);
			putArea(key, area);
		} else {
			area.setLayoutParams(params);
		}
		return area;
	}
	/**
	 * Like createTextArea, always dark. Its width leaves room for the params' left part: with
	 * fullWidth 1024, a left width of 100 and margin 14, it is measured at 910.
	 */
	public SubArea createSimpleTextArea(AreaLayoutParamsBase params, String text, String key) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnSCyrqwYVAyK8vmXseHw9sNrpqG8RI5iHJ/NBvqJfnegYQbgCAz6ATCHujaYGTTrgMk5Z7MGtQB5nivA/P4xVL0=", 0);
		FeedTextArea area = null;
		if (TextUtils.isEmpty(text)) {
			return area;
		}

		if (key != null) {
			area = (FeedTextArea) areaCache.get(key);
		}
		if (area == null) {
			area = new FeedTextArea(9);
			area.setLayoutParams(params);
			area.setTextSizeDp(smallTextSize);
			area.setTextColor(textColorDark);
			area.setContent(text, null, 0);
			area.measure(fullWidth - params.getLeftWidth() - margin, 0);
			putArea(key, area);
		} else {
			area.setLayoutParams(params);
		}
		return area;
	}

	/**
	 * A cached entry under the key is cast to FeedTextAreaEx, so an area of another type stored
	 * there throws ClassCastException.
	 */
	public SubArea createExArea(AreaLayoutParamsBase params, String text, boolean hasOmnistream, String key, boolean transmitText) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnZuyqr7i3Q0uSPJ3qXFR0NlnsKXDkvdT6J/NBvqJfnegYQbgCAz6ATCHujaYGTTrgLoGzYQj4kV1z3FfDvCyRh4iweL0wzcgTp4rwPz+MVS9", 0);
		FeedTextAreaEx area = null;
		if (key != null) {
			area = (FeedTextAreaEx) areaCache.get(key);
		}

		// With transmitText the area is always rebuilt and replaces the cached one; otherwise a
		// hit only refreshes the params.
		if (area == null || transmitText) {
			area = new FeedTextAreaEx(24);
			area.setLayoutParams(params);
			area.setTextSizeDp(bodyTextSize);
			area.setTextColor(highlightTextColor);
			area.setContentWithIcon(text, null, 7, getPlaceholderIcon());
			area.measure(fullWidth, 0);
			putArea(key, area);
		} else {
			area.setLayoutParams(params);
		}
		return area;
	}

	/** The title area of a feed of the lists' model: built from its title text as for the services' model. */
	public SubArea createTitleArea(AreaLayoutParamsBase params, com.syteria.proxy.feedcomponent.model.CellTitleInfo titleInfo, boolean hasOmnistream, String key) {
		// Only titleText is copied, and the key is shared with the other overload, so a title
		// cached by either model is returned to both.
		CellTitleInfo shown = new CellTitleInfo();
		shown.titleText = titleInfo.titleText;
		return createTitleArea(params, shown, hasOmnistream, key);
	}

	/** The summary area of a feed of the lists' model: built from its summary as for the services' model. */
	public SubArea createSummaryArea(AreaLayoutParamsBase params, com.syteria.proxy.feedcomponent.model.CellSummary summary, boolean hasOmnistream, String key) {
		// Copies the summary text and the hasMore flag, which createSummaryArea uses for the
		// alignment.
		CellSummaryInfo shown = new CellSummaryInfo();
		shown.summaryText = summary.summary;
		shown.hasMore = summary.hasMore;
		return createSummaryArea(params, shown, hasOmnistream, key);
	}

	/** The face marks' area of a feed of the lists' model: built from its face marks as for the services' model. */
	public SubArea createPictureArea(AreaLayoutParamsBase params, com.syteria.proxy.feedcomponent.model.CellPictureInfo pictureInfo, boolean needArrow, String key, boolean transmitText) {
		CellPictureInfo shown = new CellPictureInfo();
		shown.facemarksString = pictureInfo.facemarksString;
		return createPictureArea(params, shown, needArrow, key, transmitText);
	}

	/** The left thumb's title area of a feed of the lists' model. */
	public SubArea createThumbArea(AreaLayoutParamsBase params, com.syteria.proxy.feedcomponent.model.CellLeftThumb thumb, boolean needArrow, String key, boolean transmitText) {
		// Converts the thumb through thumbOf, so a null thumb yields a null area.
		return createThumbArea(params, thumbOf(thumb), needArrow, key, transmitText);
	}

	/** The left thumb's summary area of a feed of the lists' model. */
	public SubArea createThumbTextArea(AreaLayoutParamsBase params, com.syteria.proxy.feedcomponent.model.CellLeftThumb thumb, boolean needArrow, String key, boolean transmitText) {
		return createThumbTextArea(params, thumbOf(thumb), needArrow, key, transmitText);
	}

	/** The title and summary of a left thumb of the lists' model, as the thumb areas read them. */
	private static CellLeftThumb thumbOf(com.syteria.proxy.feedcomponent.model.CellLeftThumb thumb) {
		// A null thumb stays null, which makes both thumb area methods return null without
		// touching the cache.
		if (thumb == null) {
			return null;
		}
		CellLeftThumb shown = new CellLeftThumb();
		shown.title = thumb.getPrimaryTitle();
		shown.summary = thumb.getSummary();
		return shown;
	}
}
