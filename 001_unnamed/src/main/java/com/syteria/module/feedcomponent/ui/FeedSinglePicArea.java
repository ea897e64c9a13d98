/*
 * Draws one feed picture and keeps its size in step with the image load. bindFeed starts an
 * ImageLoader request tagged with a fresh request id, then sizes the area and picks its horizontal
 * offset from whatever drawable comes back at once. PicListener later matches the id, rescales to
 * the loaded size and posts the area to AreaManager.sMainHandler. updateDisplay retries
 * placeholder loads, relayouts, repaints and starts or hides an auto-playing GIF based on where
 * the area sits on screen. drawContent paints the picture with its overlays, onTouchEvent turns a
 * short tap into a click on the owning shell, and recycle clears the load state so the area can be
 * bound again.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellDynamicAlbum;
import com.syteria.proxy.feedcomponent.model.CellLive;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.AutoGifDrawable;

import mqq.app.MobileQQ;
import android.graphics.Rect;
import unnamed.ImageTagRefreshTask;

// 单图区域
public class FeedSinglePicArea extends SubArea implements RecycleableWrapper, AutoGifDrawable.AutoGifCallback {
	/**
	 * Receives ImageLoader callbacks for this area's picture; only onImageLoaded does any work,
	 * and it writes straight into the enclosing area's fields.
	 */
	public class PicListener implements ImageLoader.ImageLoadListener {
		public PicListener() {
			this.area = FeedSinglePicArea.this;
			// Referencing the class name only forces MobileQQ to be loaded when the flag is on;
			// the string itself is discarded.
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		@Override
		public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
			// extraData carries the request id that bindFeed stored as an Integer, so a callback
			// without it, or without a drawable, cannot be matched and is dropped.
			if (options == null || options.extraData == null || !(options.extraData instanceof Integer) || drawable == null) {
				return;
			}

			Integer id = (Integer) options.extraData;
			// bindFeed takes a new id on each bind and recycle sets -1, so a result from an
			// earlier bind, or one arriving after recycle, never replaces the current picture.
			if (FeedSinglePicArea.this.loadRequestId != id.intValue()) {
				return;
			}

			FeedSinglePicArea.this.picDrawable = drawable;
			boolean needInvalidate = false;
			// needInvalidate records whether the intrinsic size differs from the current display
			// size, before any clamping below.
			if (FeedSinglePicArea.this.displayHeight != drawable.getIntrinsicHeight()) {
				FeedSinglePicArea.this.displayHeight = drawable.getIntrinsicHeight();
				needInvalidate = true;
			}
			if (FeedSinglePicArea.this.displayWidth != drawable.getIntrinsicWidth()) {
				FeedSinglePicArea.this.displayWidth = drawable.getIntrinsicWidth();
				needInvalidate = true;
			}

			int max_width;
			if (FeedSinglePicArea.this.isSpecialLayout) {
				max_width = AreaManager.sContentWidth;
			} else {
				max_width = GlobalEnv.getScreenWidth();
			}
			boolean needFullWidth = FeedEnv.isBigPictureMode() && !FeedSinglePicArea.this.isNewAdvStyle;
			// Multi-ad subitems sit flush left and are capped by the screen width, even in the
			// special layout.
			if (FeedSinglePicArea.this.isMultiAdvSub) {
				FeedSinglePicArea.this.offsetX = 0;
				FeedSinglePicArea.this.displayWidth = Math.min(FeedSinglePicArea.this.displayWidth, GlobalEnv.getScreenWidth());
			} else if (FeedSinglePicArea.this.displayWidth >= (GlobalEnv.getScreenWidth() - FeedSinglePicArea.edgeMargin)
					&& needFullWidth || FeedSinglePicArea.this.forceFullWidth || FeedSinglePicArea.this.isSingleAdvSub || FeedSinglePicArea.this.isSpecialLayout) {
				// This branch runs when forceFullWidth, a single-ad subitem or the special layout
				// holds, or when full-width mode is on and the picture is at least the screen
				// width minus edgeMargin. Because && binds tighter than ||, the width test applies
				// only together with needFullWidth.
				FeedSinglePicArea.this.offsetX = 0;
				FeedSinglePicArea.this.displayWidth = Math.min(FeedSinglePicArea.this.displayWidth, max_width);
			} else {
				// Otherwise the picture is inset on both sides; for example, a 1080 px screen with
				// 30 px padding caps the width at 1020 px and draws it at x = 30.
				FeedSinglePicArea.this.offsetX = FeedSinglePicArea.this.sidePadding;
				FeedSinglePicArea.this.displayWidth = Math.min(FeedSinglePicArea.this.displayWidth, max_width - (FeedSinglePicArea.this.sidePadding << 1));
			}
			// The height follows the clamped width so the aspect ratio holds: a 2000x1000 image
			// capped to 1020 px becomes 510 px high. A zero intrinsic width skips this step and so
			// avoids dividing by zero.
			if (drawable.getIntrinsicWidth() > 0) {
				FeedSinglePicArea.this.displayHeight = FeedSinglePicArea.this.displayWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
			}

			// A size change posts message 2 for this area. Otherwise needsLayout is set, which the
			// next updateDisplay consumes with requestLayout, and message 1 is posted.
			if (needInvalidate) {
				AreaManager.sMainHandler.obtainMessage(2, FeedSinglePicArea.this).sendToTarget();
			} else {
				FeedSinglePicArea.this.needsLayout = true;
				AreaManager.sMainHandler.obtainMessage(1, FeedSinglePicArea.this).sendToTarget();
			}
		}

		/**
		 * Failures, cancels and progress are ignored, so whatever drawable is already shown stays.
		 */
		@Override
		public void onImageFailed(String url, ImageLoader.Options options) {
		}

		@Override
		public void onImageCanceled(String url, ImageLoader.Options options) {

		}

		@Override
		public void onImageProgress(String url, float progress, ImageLoader.Options options) {

		}

  /**
   * Set by the constructors; the callbacks above use FeedSinglePicArea.this rather than this
   * field.
   */
  final FeedSinglePicArea area;

  /**
   * Stores the given area in the field; the callbacks still update the enclosing instance.
   */
  public PicListener(FeedSinglePicArea area) {
    this.area = area;
  }

  @Override
  public void onLoadStart(String url, ImageLoader.Options options)
  {
  }

  @Override
  public void onLoadFailed(String url, ImageLoader.Options options)
  {
  }

  @Override
  public void onLoadProgress(String url, float progress, ImageLoader.Options options)
  {
  }
	}

	/**
	 * Options of the latest request, reused by updateDisplay to retry and by recycle to cancel;
	 * null once recycled.
	 */
	private ImageLoader.Options loadOptions;
	private FeedPictureInfo pictureInfo;

	private RelativeLayout layoutView;

	/**
	 * Shared by every instance, so request ids are distinct across areas; nextPicId
	 * pre-increments, so the first id handed out is 2.
	 */
	private static int picIdCounter = 1;
	private static final float scaleRatio = 0.8f;

	/**
	 * The drawn picture: AreaManager.sDrawable7 serves as the placeholder until a real image
	 * arrives, and null after recycle makes drawContent draw nothing.
	 */
	private Drawable picDrawable;

	/**
	 * Set by PicListener and cleared by updateDisplay after it calls requestLayout.
	 */
	private boolean needsLayout;

	private AutoGifDrawable gifDrawable;

	/**
	 * Drawn width in pixels after clamping; getAreaWidth returns it.
	 */
	private int displayWidth;

	private BusinessFeedData feedData;

	/**
	 * Horizontal shift applied in drawContent: either 0 (flush) or sidePadding.
	 */
	private int offsetX;



	/**
	 * Slack in the full-width test: a picture within this many pixels of the screen width counts
	 * as full width.
	 */
	static final int edgeMargin = FeedUIHelper.dpToPx(10);
	static final int defaultPadding = FeedUIHelper.dpToPx(10);
	static final int largePadding = FeedUIHelper.dpToPx(13);

	/**
	 * Replaced in the constructor by largePadding for the special layout, or defaultPadding
	 * otherwise.
	 */
	private int sidePadding = defaultPadding;

	private final PicListener picListener;
	/**
	 * -1 while unbound, so no loaded callback matches.
	 */
	private int loadRequestId;

	private FeedPictureInfo.ImageType imageType;
	private boolean forceFullWidth;

	private BusinessFeedData sourceFeed;
	private boolean isNewAdvStyle;
	private boolean isMultiAdvSub;
	private boolean isSingleAdvSub;
	private String imageUrl;
	private int displayHeight;
	/**
	 * Fixed at construction: selects the content width over the screen width, the larger padding
	 * and extra height in getAreaHeight.
	 */
	private boolean isSpecialLayout;

	public int getOffsetX() {
		return offsetX;
	}

	/** Accessors for the listeners of this area (FeedSinglePicAreaPicListener). */
	static int getLoadRequestId(FeedSinglePicArea area) {
		return area.loadRequestId;
	}

	static void setPicDrawable(FeedSinglePicArea area, Drawable drawable) {
		area.picDrawable = drawable;
	}

	static void setOffsetX(FeedSinglePicArea area, int offsetX) {
		area.offsetX = offsetX;
	}

	static void setNeedsLayout(FeedSinglePicArea area, boolean needsLayout) {
		area.needsLayout = needsLayout;
	}

	static int getSidePadding(FeedSinglePicArea area) {
		return area.sidePadding;
	}

	static boolean isSpecialLayout(FeedSinglePicArea area) {
		return area.isSpecialLayout;
	}

	static boolean isNewAdvStyle(FeedSinglePicArea area) {
		return area.isNewAdvStyle;
	}

	static boolean isMultiAdvSub(FeedSinglePicArea area) {
		return area.isMultiAdvSub;
	}

	static boolean isSingleAdvSub(FeedSinglePicArea area) {
		return area.isSingleAdvSub;
	}

	static boolean isForceFullWidth(FeedSinglePicArea area) {
		return area.forceFullWidth;
	}

	/**
	 * When set, getAreaHeight adds the smaller special-layout padding.
	 */
	private boolean compactMode;

	/**
	 * The people tagged in the photo, drawn over it: the tag drawer, the tags, and the bitmap they
	 * were rendered into off the main thread (PreRenderImageTagTask).
	 */
	com.syteria.proxy.feedcomponent.ui.ImageTag imageTag;
	/**
	 * Tag list that PreRenderImageTagTask passes to imageTag before rendering.
	 */
	java.util.ArrayList<NS_MOBILE_FEEDS.stPhotoTag> photoTags;
	/**
	 * Written by PreRenderImageTagTask while it holds the lock on imageTag.
	 */
	Bitmap renderedBitmap;
	public void setCompactMode(boolean compactMode) {
		this.compactMode = compactMode;
	}

	/**
	 * Ids only ever grow, so the -1 sentinel never matches a live request.
	 */
	private static int nextPicId() {
		picIdCounter = picIdCounter + 1;
		return picIdCounter;
	}


	public FeedSinglePicArea(boolean isSpecialLayout) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// Starts with the placeholder and id -1 so that no load callback matches before bindFeed.
		picDrawable = AreaManager.sDrawable7;
		loadRequestId = -1;
		this.imageType = FeedPictureInfo.ImageType.NORMAL;
		this.picListener = new PicListener();
		areaType = 20;
		this.isSpecialLayout = isSpecialLayout;
		if(isSpecialLayout){
			sidePadding = largePadding;
		}else{
			sidePadding = defaultPadding;
		}
	}

	@Override
	public int getAreaHeight() {
		// The extra top space exists only in the special layout: dp5 in compact mode, dp15
		// otherwise. For example, a 600 px picture gives 600 + dp15.
		return compactMode ? (isSpecialLayout?AreaManager.dp5:0) + displayHeight :(isSpecialLayout?AreaManager.dp15:0) + displayHeight;
	}

	/**
	 * Holds the touch x only while onTouchEvent runs; -1 at all other times.
	 */
	private float touchX = -1f;

	public float getTouchX() {
		return touchX;
	}


	/**
	 * Draws the sDrawable555 badge in the bottom-right dp25 by dp14 corner and reports whether it
	 * drew; pictures no wider than dp25 get no badge.
	 */
	private boolean drawCornerBadge(Canvas canvas, Paint paint) {
		boolean isDraw = false;
		if (displayWidth > AreaManager.dp25) {
			int left = displayWidth - AreaManager.dp25;
			int top = displayHeight - AreaManager.dp14;
			int right = displayWidth;
			int bottom = displayHeight;
			AreaManager.sDrawable555.setBounds(left, top, right, bottom);
			AreaManager.sDrawable555.draw(canvas);
			isDraw = true;
		}
		return isDraw;
	}

	/**
	 * Maps roomstat 1, 2 and 3 to their own icons; any other value gets the same icon as 2, so the
	 * result is never null here.
	 */
	private Drawable getLiveStatusIcon(CellLive live) {
		if (live.roomstat == 1)
			return GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableResId(182));
		else if (live.roomstat == 2)
			return GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableResId(183));
		else if (live.roomstat == 3)
			return GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableResId(184));
		return GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableResId(183));
	}

	/**
	 * Counts above 10,000 are shown in units of 万. 123456 becomes 123456/1000 = 123 by integer
	 * division (so Math.round has nothing to round), then 12.3万. Above 10,000,000 the decimal is
	 * dropped: 12345678 becomes 1234万. Exactly 10000 stays "10000".
	 */
	private String formatCount(int number) {
		String result = "" + number;
		if (number > 10000000) {
			result = number / 10000 + "万";
		} else if (number > 10000) {
			result = (Math.round(number / 1000)) / 10.0 + "万";
		}
		return result;
	}

	/**
	 * Created lazily on the first live draw and shared by every instance.
	 */
	private static Paint liveTextPaint;

	/**
	 * Draws the live overlay. A dp60 play icon is centred when the live is available, a 175dp
	 * background strip spans the width, then a row from (dp10, dp10) holds the status icon, time,
	 * viewer count and like count. Each item advances startX by its text width + dp3 + dp12 + its
	 * icon width.
	 */
	private void drawLiveInfo(Canvas canvas) {
		// Areas dp10 or smaller on either side are too small for the overlay.
		if(getAreaWidth() <= 10 || getAreaHeight() <= 10){
			return;
		}
		final CellLive cellLive = feedData.getCellLive();
		if(cellLive == null){
			return;
		}
		if(liveTextPaint == null){
			liveTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			liveTextPaint.setColor(Color.WHITE);
			liveTextPaint.setTextSize(toSp(12));
		}
		if (cellLive.isLiveAvailable()) {
			Drawable drawable = FeedResources.getDrawable(566);
			drawable.setBounds((getAreaWidth() - AreaManager.dp60) / 2, (getAreaHeight() - AreaManager.dp60) / 2, (getAreaWidth() + AreaManager.dp60) / 2, (getAreaHeight() + AreaManager.dp60) / 2);
			drawable.draw(canvas);
		}
		int startX = AreaManager.dp10;
		int startY = AreaManager.dp10;
		int DE_14 = AreaManager.dp12;
		int iconMarginLeft = AreaManager.dp3;
		// The width of a single glyph serves as the text's x offset from each icon's left edge,
		// and also sets the baseline at startY + glyph width + dp2.
		int timeTxtX = (int) liveTextPaint.measureText("播");
		int timeTxtY = startY + timeTxtX + AreaManager.dp2;
		// The row's vertical centre line defaults to startY + dp12 and moves to the status icon's
		// midline once that icon is drawn.
		int iconStartY = startY + DE_14;
		Drawable liveBG = GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableResId(187));
		liveBG.setBounds(0, 0, getAreaWidth(), FeedUIHelper.dpToPx(175));
		liveBG.draw(canvas);
		if (getLiveStatusIcon(cellLive) != null) {
			Drawable statusIcon = getLiveStatusIcon(cellLive);
			statusIcon.setBounds(startX, startY, startX + statusIcon.getIntrinsicWidth(), startY
					+ statusIcon.getIntrinsicHeight());
			statusIcon.draw(canvas);
			startX = startX + statusIcon.getIntrinsicWidth() + AreaManager.dp7;
			iconStartY = (statusIcon.getIntrinsicHeight() / 2) + startY;
		}
		// Each item is centred vertically on iconStartY and skipped when its value is empty or
		// negative; a count of zero still shows "0".
		if (!TextUtils.isEmpty(cellLive.getLiveTimeStr())) {
			int timeWidth = (int) liveTextPaint.measureText(cellLive.getLiveTimeStr()) + iconMarginLeft;
			Drawable clockIcon = GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableResId(186));
			int curIconY = iconStartY - clockIcon.getIntrinsicHeight() / 2;
			clockIcon.setBounds(startX, curIconY, startX + clockIcon.getIntrinsicWidth(), curIconY+ clockIcon.getIntrinsicHeight());
			clockIcon.draw(canvas);
			canvas.drawText("" + cellLive.getLiveTimeStr(), startX + timeTxtX + iconMarginLeft, timeTxtY, liveTextPaint);
			startX += timeWidth + DE_14 + clockIcon.getIntrinsicWidth();
		}
		if (cellLive.usercount >= 0) {
			String txt = formatCount(cellLive.usercount);
			int usrCountWidth = (int) liveTextPaint.measureText(txt) + iconMarginLeft;
			Drawable usrNumIcon = GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableResId(181));
			int curIconY =  iconStartY - usrNumIcon.getIntrinsicHeight() / 2;
			usrNumIcon.setBounds(startX, curIconY, startX + usrNumIcon.getIntrinsicWidth(), curIconY+  usrNumIcon.getIntrinsicHeight());
			usrNumIcon.draw(canvas);
			canvas.drawText(txt, startX + timeTxtX + iconMarginLeft, timeTxtY, liveTextPaint);
			startX += usrCountWidth + DE_14 + usrNumIcon.getIntrinsicWidth();
		}
		if (cellLive.likeNum >= 0) {
			String txt = formatCount(cellLive.likeNum);
			int likeNumWidth = (int) liveTextPaint.measureText(txt) + iconMarginLeft;
			Drawable likeIcon = GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableResId(185));
			int curIconY =  iconStartY - likeIcon.getIntrinsicHeight() / 2;
			likeIcon.setBounds(startX, curIconY, startX + likeIcon.getIntrinsicWidth(), curIconY
					+ likeIcon.getIntrinsicHeight());
			likeIcon.draw(canvas);
			canvas.drawText(txt, startX + timeTxtX + iconMarginLeft, timeTxtY, liveTextPaint);
			startX = startX + likeNumWidth + DE_14 + likeIcon.getIntrinsicWidth();
		}
	}

	/**
	 * Treats the argument as sp, not dp, and scales it by the display metrics; for example, 12 at
	 * a scaled density of 3 gives 36 px.
	 */
	public float toSp(float dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dip, GlobalEnv.getContext().getResources().getDisplayMetrics());
	}
	@Override
	public boolean drawContent(Canvas canvas, Paint paint) {
		// After recycle picDrawable is null; nothing is drawn, but the call still reports true.
		if (this.picDrawable == null) {
			return true;
		}

		canvas.save();

		// Everything below is drawn shifted by offsetX, and the final restore undoes the shift.
		canvas.translate((float) this.offsetX, 0.0f);

		boolean isDrawGif = false;
		if (gifDrawable != null) {
			// drawGif reports whether it drew a frame; if it did not, the still picture is drawn
			// instead.
			isDrawGif = gifDrawable.drawGif(canvas, displayWidth, displayHeight);
		}
		if (!isDrawGif) {
			picDrawable.setBounds(0, 0, this.displayWidth, this.displayHeight);
			picDrawable.draw(canvas);
		}

		switch (this.imageType) {
			case IMAGE_GIF:
				// The GIF badge appears only on the still image, never over a playing animation.
				if(!isDrawGif){//gif图动图不画
					drawCornerBadge(canvas,paint);
				}
				break;
			case IMAGE_GOLDEN_CUDGEL:
				// The golden cudgel badge fills the bottom-right dp30 by dp18 area but is gated on
				// the dp25 width used by the GIF badge.
				if (displayWidth > AreaManager.dp25) {
					int cudgelLeft = displayWidth - AreaManager.dp30;
					int cudgelTop = displayHeight - AreaManager.dp18;
					AreaManager.sDrawable556.setBounds(cudgelLeft, cudgelTop, displayWidth, displayHeight);
					AreaManager.sDrawable556.draw(canvas);
				}
				break;
			case VIDEO:
				// Video and music icons are centred as squares whose side is the drawable's
				// intrinsic height.
				int videoIconWidth = LeftPicArea.videoIcon.getIntrinsicHeight();
				int videoIconX = (displayWidth - videoIconWidth) / 2;
				int videoIconY = (displayHeight - videoIconWidth) / 2;
				LeftPicArea.videoIcon.setBounds(videoIconX, videoIconY, videoIconX + videoIconWidth,
						videoIconY + videoIconWidth);
				LeftPicArea.videoIcon.draw(canvas);
				break;
			case MUSIC:
				int musicIconWidth = LeftPicArea.musicIcon.getIntrinsicHeight();
				// Android reports -1 when a drawable has no intrinsic size; in that case the icon
				// is stretched over the whole picture.
				if(musicIconWidth == -1){
					LeftPicArea.musicIcon.setBounds(0,0, displayWidth, displayHeight);
					LeftPicArea.musicIcon.draw(canvas);
				}else{
					int musicIconX = (displayWidth - musicIconWidth) / 2;
					int musicIconY = (displayHeight - musicIconWidth) / 2;
					LeftPicArea.musicIcon.setBounds(musicIconX, musicIconY, musicIconX + musicIconWidth,
							musicIconY + musicIconWidth);
					LeftPicArea.musicIcon.draw(canvas);
				}
				break;
			default:
				break;
		}




		// Created on the first draw and kept for later draws of this area.
		if (borderPaint == null) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.FILL);
			borderPaint.setColor(FeedResources.getColor(10));
		}


		if (feedData != null && feedData.isLiveVideoFeed()) {
			// The live overlay gets its own save and restore so that its canvas changes do not
			// reach the border strips.
			canvas.save();
			drawLiveInfo(canvas);
			canvas.restore();
		}

		// Each set bit of borderMask draws a BORDER_WIDTH strip on its edge; for example, mask 5
		// (left | right) draws both vertical strips.
		if ((this.borderMask & borderLeft) != 0) {
			canvas.drawRect(0.0f, 0.0f, (float) FeedConst.UI.BORDER_WIDTH, (float) this.displayHeight, this.borderPaint);
		}

		if ((this.borderMask & borderTop) != 0) {
			canvas.drawRect(0.0f, 0.0f, (float) this.displayWidth, (float) FeedConst.UI.BORDER_WIDTH, this.borderPaint);
		}

		if ((this.borderMask & borderRight) != 0) {
			float f = this.displayHeight;
			canvas.drawRect((float) (this.displayWidth - FeedConst.UI.BORDER_WIDTH), 0.0f, (float) this.displayWidth, f, this.borderPaint);
		}

		if ((this.borderMask & borderBottom) != 0) {
			canvas.drawRect(0.0f, (float) (this.displayHeight - FeedConst.UI.BORDER_WIDTH), (float) this.displayWidth,
					(float) this.displayHeight, this.borderPaint);
		}

		canvas.restore();

		return true;
	}

	/**
	 * Bit flags meant to be OR-ed into the value passed to setBorderMask.
	 */
	public static int borderLeft = 1;
	public static int borderTop = 2;
	public static int borderRight = 4;
	public static int borderBottom = 8;
	int borderMask = 0;
	public void setBorderMask(int mask) {
		this.borderMask = mask;
	}

	Paint borderPaint = null;
	@Override
	public void onSizeChanged(int w, int h) {

	}

	public void onDetach() {

	}

	/**
	 * The bounds are exclusive on every side and use the unshifted 0..displayWidth range; offsetX
	 * is not applied here.
	 */
	public boolean containsPoint(float px, float py) {

		if (px > 0.0f && px < (float) displayWidth) {
			if (py > 0.0f && py < (float) displayHeight) {
				return true;
			}
		}

		return false;
	}

	private float downX;
	private float downY;

	/**
	 * Compared squared against the distance between the down and up points.
	 */
	public static final int touchSlop = AreaManager.dp5;
	@Override
	public boolean onTouchEvent(MotionEvent ev, SubAreaShell ownerShell, boolean isLongPressed) {
		// Points outside the picture return false; all others are consumed and return true.
		if (!this.containsPoint(ev.getX(), ev.getY())) {
			return false;
		}

		touchX = ev.getX();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// A tap is an ACTION_UP within touchSlop of the last ACTION_DOWN.
			if (ownerShell != null
					&& !isMovedBeyondSlop(ev.getX(), ev.getY())) {
				ownerShell.onAreaClick(this, null);
			}
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
		} else if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
		}
		touchX = -1;
		return true;
	}

	/**
	 * 判断手指是否移出点击范围
	 */
	private boolean isMovedBeyondSlop(float curX, float curY) {
		// A reset down point (-1) always counts as moved.
		if (downX < 0 || downY < 0) {
			return true;
		}
		boolean isMoved = true;
		// Squared distance: a down at (10, 10) and an up at (13, 14) give 9 + 16 = 25, which is a
		// click whenever dp5 is at least 5 px.
		if ((downX - curX) * (downX - curX) + (downY - curY) * (downY - curY) <= touchSlop * touchSlop) {
			isMoved = false;
		}

		if (isMoved) {
			// Once movement is detected the down point is reset, so later checks report moved
			// until the next ACTION_DOWN.
			downX = downY = -1;
		}
		return isMoved;
	}

	private boolean hasOpMask(CellDynamicAlbum album) {
		// True only for a non-null album whose opMask has the FLAG_DEFAULT bit set.
		return ((album != null) && ((album.opMask & CellDynamicAlbum.FLAG_DEFAULT) > 0)) ? true : false;
	}

	/**
	 * Binds a feed picture: records the feed flags, starts the load, then sets displayWidth,
	 * displayHeight and offsetX from the result. Must run before drawContent or updateDisplay has
	 * anything real to show.
	 */
	public void bindFeed(BusinessFeedData feed, FeedPictureInfo pictureInfo, int maxWidth, int maxHeight,
			Context context, boolean forceFullWidth) {
		this.sourceFeed = feed;
		this.pictureInfo = pictureInfo;
		this.forceFullWidth = forceFullWidth;
		this.isSingleAdvSub = feed.isSubOfSingleAdvContainerFeed();
		this.isMultiAdvSub = feed.isSubOfMultiAdvContainerFeed();
		feedData = feed;
		this.feedData = feed;
		this.isNewAdvStyle = feed.isNewAdvStyle();
		ImageLoader.Options options = ImageLoader.Options.obtain();
		// The fresh id is stored in the options so that PicListener can reject results from
		// earlier binds.
		this.loadRequestId = nextPicId();
		imageType = pictureInfo.getImageType();
		if (imageType == null) {
			imageType = FeedPictureInfo.ImageType.NORMAL;
		}
		final String imgUrl = pictureInfo.getUrl().url;
		options.extraData = Integer.valueOf(loadRequestId);
		options.processor = pictureInfo.getImageProcessor();
		options.secondProcessor = pictureInfo.getRawImageProcessor();

		// The load is clipped to the caller's maximum; fitSize is turned on only when the URL has
		// a positive size that FeedContent.canShowFeed accepts.
		options.clipHeight = maxHeight;
		options.clipWidth = maxWidth;
		options.fitSize = false;

		if (pictureInfo.muted) {
			options.preferredConfig = Bitmap.Config.ARGB_8888;
		}

		if (pictureInfo.getUrl().width > 0 && pictureInfo.getUrl().height > 0
				&& FeedContent.canShowFeed(pictureInfo.getUrl().width, pictureInfo.getUrl().height)) {
			options.fitSize = true;
		}

		// The GIF player is created at most once per bind cycle, since recycle is the only place
		// it is cleared.
		if (gifDrawable == null && imageType == FeedPictureInfo.ImageType.IMAGE_GIF && pictureInfo.isThumbnail() && shouldAutoPlay()) {
			gifDrawable = AutoGifDrawable.obtain();
			gifDrawable.loadGif(pictureInfo.getThumbUrl().url, options, GlobalEnv.getContext(), this);
		}
		picDrawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(imgUrl, picListener, options);

		// With no drawable yet, the placeholder takes the caller's maximum size until PicListener
		// resizes it.
		if (picDrawable == null) {
			picDrawable = AreaManager.sDrawable7;
			displayHeight = maxHeight;
			displayWidth = maxWidth;
		} else {
			displayHeight = picDrawable.getIntrinsicHeight();
			displayWidth = picDrawable.getIntrinsicWidth();
		}

		// 看看加载下来的图片尺寸
		boolean needFullWidth = FeedEnv.isBigPictureMode() && !feed.isNewAdvStyle();
		int max_width;
		if(isSpecialLayout){
			max_width = AreaManager.sContentWidth;
		}else{
			max_width = GlobalEnv.getScreenWidth();
		}
		// The cap is the full max_width in full-width mode or for a special-layout live feed;
		// otherwise both side paddings are subtracted. A result of 0 or less, such as a zero-width
		// drawable, falls back to a cap chosen by big-picture mode alone.
		int safe_max_width2 = Math.min(displayWidth, needFullWidth || (isSpecialLayout && feedData.isLiveVideoFeed()) ? max_width : max_width - (sidePadding<<1));
		int safe_max_width = (safe_max_width2 <= 0) ? (FeedEnv.isBigPictureMode() ? max_width : (max_width - (sidePadding<<1))) : safe_max_width2;
		// Scales to the capped width: an 800x600 image with a 1020 cap stays 800x600. A zero width
		// yields a square of the cap.
		if (displayWidth > 0) {
			displayHeight = safe_max_width * displayHeight / displayWidth;
		} else {
			displayHeight = safe_max_width;
		}
		this.displayWidth = safe_max_width;


		// The test below compares against the already capped width.
		if (feed.isSubOfMultiAdvContainerFeed()
				|| feed.getFeedCommInfo().isBizRecomFeeds()) {
			this.offsetX = 0;
		} else if (feed.isSubOfSingleAdvContainerFeed()) {
			this.offsetX = 0;
		} else if (displayWidth >= GlobalEnv.getScreenWidth() - sidePadding && needFullWidth){
			offsetX = 0;
		} else if (isSpecialLayout) {
			offsetX = 0;
		} else {
			offsetX = sidePadding;
		}
		imageUrl = imgUrl;
		loadOptions = options;
	}
	//gif 图回调
	@Override
	public void onGifDisplayed() {
		// Each displayed GIF frame triggers a repaint of the area.
		invalidate();
	}
	@Override
	public boolean shouldAutoPlay() {
		return FeedEnv.isGifAutoPlayEnabled();
	}

	public void onHide() {

	}

	@Override
	public int getAreaWidth() {
		return displayWidth;
	}

	public void pauseGif() {
		if (gifDrawable != null) {
			gifDrawable.hide();
		}
	}


	@Override
	public void recycle() {
		// The pending load is cancelled only when GIF auto-play is off.
		if (!FeedEnv.isGifAutoPlayEnabled() && loadOptions != null) {
			ImageLoader.getInstance(GlobalEnv.getContext()).cancel(imageUrl, picListener, loadOptions);
		}
		if (gifDrawable != null) {
			gifDrawable.recycle();
		}
		loadOptions = null;
		// Resetting the id makes any late callback for the old request miss the match in
		// PicListener.
		loadRequestId = -1;
		imageUrl = null;
		picDrawable = null;
		gifDrawable = null;
		needsLayout = false;
		pictureInfo = null;
		this.layoutView = null;
	}

	/**
	 * Retries the load while the placeholder is still shown; a hit here is capped at sContentWidth
	 * only, without the bindFeed padding rules.
	 */
	public void updateDisplay() {
		if (picDrawable == AreaManager.sDrawable7 && loadOptions != null) {
			final String imgUrl = imageUrl;
			picDrawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(imgUrl, picListener, loadOptions);
			if (picDrawable != null) {
				displayHeight = picDrawable.getIntrinsicHeight();
				displayWidth = picDrawable.getIntrinsicWidth();

				int safe_max_width = Math.min(displayWidth, AreaManager.sContentWidth);
				if (displayWidth > 0) {
					displayHeight = safe_max_width * displayHeight / displayWidth;
				}
				this.displayWidth = safe_max_width;
			} else {
				picDrawable = AreaManager.sDrawable7;
			}
		}

		// Consumes the flag that PicListener sets.
		if (this.needsLayout) {
			requestLayout();
			this.needsLayout = false;
		}

		if (picDrawable != null && picDrawable != AreaManager.sDrawable7) {
			invalidate();

		}

		// 只有区域位于屏幕可见范围内时才播放 gif
		boolean shouldPlay = false;
		// Playback depends on the container's screen y plus the shell's top offset (top) and the
		// area height h. It plays when top > dp75 - h/3 and screenHeight - top > 2h/3. With h =
		// 900, dp75 = 225 and a 2000 px screen, that means -75 < top < 1400.
		if (shellRef != null) {
			SubAreaShell shell = (SubAreaShell) shellRef.get();
			if (shell != null) {
				View listView = shell.getContainerView();
				int[] location = new int[2];
				if (listView != null) {
					listView.getLocationOnScreen(location);
					int height = getAreaHeight();
					boolean isNearCenterUp = FeedUIHelper.dpToPx(75) - (location[1] + shell.getTopOffset()) < 1 * height / 3;
					boolean isNearCenterDown = GlobalEnv.getScreenHeight() - (location[1] + shell.getTopOffset()) <= 2*height / 3;
					if (isNearCenterUp && !isNearCenterDown) {
						shouldPlay = true;
					}
				}
			}
		}
		if (shouldPlay && shouldAutoPlay()) {
			if (gifDrawable != null) {
				gifDrawable.show();
			} else {
				// The GIF player is created lazily the first time the area enters the play window.
				if (gifDrawable == null && pictureInfo != null && pictureInfo.getImageType() == FeedPictureInfo.ImageType.IMAGE_GIF && pictureInfo.isThumbnail()) {
					ImageLoader.Options options = buildGifOptions();
					gifDrawable = AutoGifDrawable.obtain();
					gifDrawable.loadGif(pictureInfo.getThumbUrl().url, options, GlobalEnv.getContext(), this);
				}
			}
		} else {
			if (gifDrawable != null) {
				gifDrawable.hide();
			}
		}
	}

	/**
	 * Builds options for a GIF load with the current request id. It also refreshes imageType, and
	 * clips to pictureInfo.height and pictureInfo.count as given.
	 */
	private ImageLoader.Options buildGifOptions() {
		ImageLoader.Options options = ImageLoader.Options.obtain();
		options.extraData = Integer.valueOf(loadRequestId);
		options.fitSize = false;
		if (pictureInfo != null) {
			imageType = pictureInfo.getImageType();
			if (imageType == null) {
				imageType = FeedPictureInfo.ImageType.NORMAL;
			}
			options.processor = pictureInfo.getImageProcessor();
			options.secondProcessor = pictureInfo.getRawImageProcessor();
			options.clipHeight = pictureInfo.height;
			options.clipWidth = pictureInfo.count;
			if (pictureInfo.muted) {
				options.preferredConfig = Bitmap.Config.ARGB_8888;
			}
			if (pictureInfo.getUrl().width > 0 && pictureInfo.getUrl().height > 0
					&& FeedContent.canShowFeed(pictureInfo.getUrl().width, pictureInfo.getUrl().height)) {
				options.fitSize = true;
			}
		}
		return options;
	}

/**
 * Runnable that renders the photo tags into renderedBitmap and then posts an ImageTagRefreshTask
 * to the main handler.
 */
public static class PreRenderImageTagTask
  implements Runnable
{
  public final FeedSinglePicArea area;

  public PreRenderImageTagTask(FeedSinglePicArea singlePicArea)
  {
    this.area = singlePicArea;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  @Override
  public void run() {
    // Without a tag drawer nothing is rendered and no refresh is posted.
    if (this.area.imageTag != null) {
      // Locking on imageTag keeps the scale, the tags and the rendered bitmap consistent for any
      // other code that holds the same lock.
      synchronized (this.area.imageTag) {
        this.area.imageTag.setScale(0.8F);
        this.area.imageTag.setPhotoTags(this.area.photoTags);
        // Renders across the area's full width and height at scale 0.8, the same value as
        // scaleRatio.
        this.area.renderedBitmap = this.area.imageTag.renderToBitmap(new Rect(0, 0, this.area.width, this.area.height), new Paint(), 0.8F);
      }

      // The refresh is posted after the lock is released.
      AreaManager.sMainHandler.post(new ImageTagRefreshTask(this));
    }
  }
}
}
