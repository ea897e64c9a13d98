/*
 * Draws the left-thumb block of a feed cell: a background drawable, an optional picture on the
 * left, and title and summary text areas stacked and centred vertically to its right. Callers
 * store data through the setters and then call layoutAreas, which picks the height and builds the
 * areas as SubAreaShell objects. onMeasure and onDraw read that height and those areas. A touch
 * goes to whichever area contains it, in that area's own coordinates; otherwise the view's click
 * listener reports a content click. reset releases the areas for reuse, and recycle returns the
 * offscreen bitmap.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.SubAreaShell;
import com.syteria.feed.ui.comment.SubAreaShell.OnAreaClickListener;
import com.syteria.util.ViewUtils;
import com.syteria.widget.textwidget.CellTextView.OnCellClickListener;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.qphone.base.util.BaseApplication;

import unnamed.ThumbAreaClickListener;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.cache.image.ImageLoader.ImageLoadListener;
import com.syteria.component.cache.image.ImageLoader.Options;
import com.syteria.R;

public class LeftThumbView extends View implements Recycleable {
	/**
	 * Pixel sizes are fixed once at class load from the density; for example, at density 3 dp10 is
	 * 30 and DEFAULT_HEIGHT is 252.
	 */
	private static final int dp10 = (int) (10 * ViewUtils.getDensity());
	private static final int dp61 = (int) (61 * ViewUtils.getDensity());
	private static final int DEFAULT_HEIGHT = (int) (84 * ViewUtils.getDensity());
	private static final int PASSIVE_HEIGHT = (int) (69 * ViewUtils.getDensity());
	public CellLeftThumb thumbData;
	protected SubAreaShell summaryArea;
	protected SubAreaShell titleArea;
	protected SubAreaShell picArea;
	/**
	 * These rects are shared by every instance and rewritten on each bitmap draw. rectSrc's left
	 * and top are never assigned, so they stay 0.
	 */
	private static final Rect rectDsc = new Rect();
	private static final Rect rectSrc = new Rect();
	private int height = 0; // height of the thumb area, without PADDING_TOP

	protected LeftPicArea leftPicArea = new LeftPicArea();
	private boolean hasPic = false;

	/**
	 * The measured width is always the screen width minus 61dp, whatever the parent offers.
	 */
	private static final int DEFAULT_WIDTH = ViewUtils.getScreenWidth() - dp61;
	protected static final int PADDING_TOP = AreaManager.dp5;

	protected static final int LEFT_THUMB_TITLE_MAX_LINE = 3;
	protected static final int LEFT_THUMB_TITLE_DEFAULT_MAX_LINE = 1;
	protected static final int SUMMMARY_DEFAULT_MAX_LINE = 5;
	protected static final int MAX_LINE = 3;
	private static final Drawable IMAGE_PLAY = BaseApplication.getContext().getResources().getDrawable(R.drawable.qz_thumbview_playbutton);

	/**
	 * PicListener reads this to decide whether a finished load still belongs to this view.
	 */
	Long loadToken;
	private FeedBitmap bitmap;
	private int mediaType;

	private PicListener picListener = new PicListener(this);

	protected Drawable thumbDrawable;
	private boolean passive = false;
	private PictureInfo pictureInfo;
	private String title;
	private String summary;
	protected View.OnClickListener clickListener = new ThumbClickListener(this);

	/**
	 * This is the area under the previous touch event; when the finger moves to another area, the
	 * old one's press is cancelled.
	 */
	protected SubAreaShell touchedArea;
	protected SubAreaShell.OnAreaClickListener areaClickListener = new ThumbAreaClickListener(this);
	private static final String TAG = "LeftThumbView";
	/**
	 * Passed to the element listener as the feed position when the whole view is tapped.
	 */
	public int position;
	private int photoMode = 0;
	public OnFeedElementClickListener elementClickListener;
	private CellTextView.OnCellClickListener cellClickListener;
	private User user;

	public LeftThumbView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClickListener();
	}

	public LeftThumbView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClickListener();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		// Areas record their positions without the top padding, so the touch point is shifted up
		// by PADDING_TOP to match them.
		float y = event.getY() - PADDING_TOP;
		SubAreaShell which = findAreaAt(x, y);
		if (which != touchedArea) {
			if (touchedArea != null) {
				touchedArea.cancelPress();
			}
			touchedArea = which;
		}

		boolean handled;
		if (which != null) {
			// The copy is moved into the area's local coordinates. For example, a touch at (130,
			// 60) on an area at left 100, top 20 arrives as (30, 40 − PADDING_TOP). The copy is
			// recycled, and the caller's event is left unchanged.
			MotionEvent offsetEvent = MotionEvent.obtain(event);
			offsetEvent.offsetLocation(-which.getLeft(), -which.getTop() - PADDING_TOP);
			handled = which.handleTouchEvent(offsetEvent);
			offsetEvent.recycle();
		} else {
			handled = super.onTouchEvent(event);
		}
		return handled;
	}

	/**
	 * Areas are tested in the order picture, title, summary, so where they overlap the first match
	 * wins.
	 */
	private SubAreaShell findAreaAt(float x, float y) {
		if (isInArea(picArea, x, y)) {
			return picArea;
		} else if (isInArea(titleArea, x, y)) {
			return titleArea;
		} else if (isInArea(summaryArea, x, y)) {
			return summaryArea;
		} else {
			return null;
		}
	}

	private static boolean isInArea(SubAreaShell ev, float x, float y) {
		// The bounds are strict, so a point exactly on an edge is outside the area.
		return ev != null && ev.getTop() < y && ev.getBottom() > y && ev.getLeft() < x && ev.getRight() > x;
	}

	private void initClickListener() {
		setOnClickListener(clickListener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is 0 until layoutAreas has run on non-empty content, so an empty view takes
		// no vertical space.
		setMeasuredDimension(DEFAULT_WIDTH, height == 0 ? 0 : height + PADDING_TOP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Everything below is drawn in the same padded frame that onTouchEvent assumes.
		canvas.translate(0, PADDING_TOP);
		AreaManager.getBackgroundIcon().setBounds(0, 0, DEFAULT_WIDTH, height);
		AreaManager.getBackgroundIcon().draw(canvas);

		int startX = dp10;
		if (picArea != null) {
			picArea.draw(canvas, null);
			// The picture is taken to be a square with side height, so the text starts one height
			// plus 10dp from the left.
			startX = height + dp10;
		}
		int titleHeight = titleArea == null ? 0 : titleArea.getHeight();
		int summaryHeight = summaryArea == null ? 0 : summaryArea.getHeight();
		// This centres the text block vertically. For example, with height 252, title 60 and
		// summary 90, startY is (252 − 150) / 2 = 51.
		int startY = (height - titleHeight - summaryHeight) / 2;

		if (BitmapManager.enabled) {
			// Each draw releases the previous bitmap and obtains a new one, filled with the given
			// colour, sized to the height.
			BitmapManager.getInstance().recycle(bitmap);
			bitmap = BitmapManager.getInstance().obtainBitmap(height, 0xFFF1F1F1);
			if (bitmap != null) {
				if (titleHeight != 0) {
					// setLeft and setTop are updated on every draw so that touch hit-testing uses
					// the positions actually drawn.
					titleArea.setLeft(startX);
					titleArea.setTop(startY);
					titleArea.drawAt(bitmap.getCanvas(), null, titleArea.getWidth(), titleArea.getOffsetY() + startY);
					bitmap.dirty = true;
				}

				if (summaryHeight != 0) {
					summaryArea.setLeft(startX);
					summaryArea.setTop(startY + titleHeight);
					summaryArea.drawAt(bitmap.getCanvas(), null, summaryArea.getWidth(), titleHeight + startY + summaryArea.getOffsetY());
					bitmap.dirty = true;
				}

				// The bitmap is copied only when at least one text area was drawn into it. Its
				// strip starting at x 0 goes to the view's strip starting at startX.
				if (bitmap.dirty) {
					rectSrc.bottom = height;
					rectSrc.right = getWidth() - startX;
					rectDsc.left = startX;
					rectDsc.right = getWidth();
					rectDsc.bottom = height;
					rectDsc.top = 0;

					canvas.drawBitmap(bitmap.getBitmap(), rectSrc, rectDsc, null);
				}

				// The early return must still restore the canvas, to balance the save at the top.
				canvas.restore();
				return;
			}
		}

		// This is reached when BitmapManager is disabled or returns no bitmap. The canvas moves to
		// the text origin so each area draws at 0,0.
		canvas.translate(startX, startY);

		if (titleHeight != 0) {
			titleArea.setLeft(startX);
			titleArea.setTop(startY);
			titleArea.draw(canvas, null);
		}

		if (summaryHeight != 0) {
			// The summary sits directly under the title; the earlier translate to startY still
			// applies.
			canvas.translate(0, titleHeight);
			summaryArea.setLeft(startX);
			summaryArea.setTop(startY + titleHeight);
			summaryArea.draw(canvas, null);
		}
		canvas.restore();
	}

	/**
	 * Call this after all setters. With empty content or no thumb data no areas are created and
	 * height keeps its value, which is 0 after reset. requestLayout always runs so the measured size follows
	 * height.
	 */
	public void layoutAreas() {
		if (!isContentEmpty() && thumbData != null) {
			// The height is chosen here, so onMeasure reports 0 until this has run with content.
			height = passive ? PASSIVE_HEIGHT : DEFAULT_HEIGHT;

			// The picture area exists only when bindPicture accepts the picture; otherwise picArea
			// stays as it was, null after reset.
			if (leftPicArea.bindPicture(pictureInfo, thumbData.getActionType(), thumbData.mediaType, height)) {
				picArea = SubAreaShell.obtain(leftPicArea);
				picArea.setView(LeftThumbView.this);
				picArea.setClickListener(areaClickListener);
			}

			SubArea title = AreaManager.getInstance().createThumbArea(AreaLayoutParams.getDefaultParams(), thumbData, passive, thumbData.getTitleKey(), hasPic);
			if (title != null) {
				titleArea = SubAreaShell.obtain(title);
				titleArea.setView(LeftThumbView.this);
				titleArea.setClickListener(areaClickListener);
			}
			SubArea summary = AreaManager.getInstance().createThumbTextArea(AreaLayoutParams.getDefaultParams(), thumbData, passive, thumbData.getSummaryKey(), hasPic);
			if (summary != null) {
				summaryArea = SubAreaShell.obtain(summary);
				summaryArea.setView(LeftThumbView.this);
				summaryArea.setClickListener(areaClickListener);
			}
		}
		requestLayout();
	}

	/**
	 * The setters below only store values; nothing is rebuilt until layoutAreas is called.
	 */
	public void setLeftThumbData(CellLeftThumb data) {
		thumbData = data;
	}

	public void setLeftThumbTitle(String title) {
		this.title = title;
	}

	public void setLeftThumbUser(User user) {
		this.user = user;
	}

	public void setLeftThumbSummary(String summary) {
		this.summary = summary;
	}

	public void setLeftThumbPictureInfo(PictureInfo thumbURL) {
		this.pictureInfo = thumbURL;
	}

	public void setIsPassive(boolean isPassive) {
		this.passive = isPassive;
	}

	public void setLeftThumbMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setLeftThumbHasPic(boolean hasPic) {
		this.hasPic = hasPic;
	}

	public void setOnCellClickListener(CellTextView.OnCellClickListener listener) {
		this.cellClickListener = listener;
	}

	private boolean isContentEmpty() {
		// noTitle is true only when both title and summary are empty.
		boolean noTitle = TextUtils.isEmpty(title) && TextUtils.isEmpty(summary);

		// The content counts as empty only when there is no usable text (or no thumbData), no
		// picture URL per FeedViewSection.isUrlEmpty, and no user nickname. Any one of these makes
		// layoutAreas build the areas.
		return (noTitle || thumbData == null)
				&& (pictureInfo == null || FeedViewSection.isUrlEmpty(pictureInfo.getUrl())) && (user == null || TextUtils.isEmpty(user.nickName));
	}

	public void setPhotoMode(int type) {
		photoMode = type;
	}

	// 释放区域和数据以便复用
	public void reset() {

		// Shells are recycled before the fields are cleared. passive, mediaType, photoMode,
		// position and elementClickListener keep their values.
		SubAreaShell.recycle(summaryArea);
		SubAreaShell.recycle(titleArea);
		SubAreaShell.recycle(picArea);
		pictureInfo = null;
		user = null;
		cellClickListener = null;
		hasPic = false;
		height = 0;

		thumbDrawable = null;

		title = null;
		titleArea = null;
		summary = null;
		summaryArea = null;

		thumbData = null;
		picArea = null;
	}

	public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
		this.elementClickListener = listener;
	}

	@Override
	public void recycle() {
		// The bitmap is released only when BitmapManager is enabled; otherwise the field is left
		// as it is.
		if (BitmapManager.enabled) {
			BitmapManager.getInstance().recycle(bitmap);
			bitmap = null;
		}
	}

/**
 * A tap on the whole left-thumb view: reported to the element click listener as a content click
 * with the feed position.
 */
public static class ThumbClickListener implements View.OnClickListener
{
	final LeftThumbView view;

	public ThumbClickListener(LeftThumbView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.elementClickListener != null) {
			view.elementClickListener.onElementClick(FeedElement.CONTENT, Integer.valueOf(view.position), v);
		}
	}
}

public static class PicListener implements ImageLoader.ImageLoadListener
{
    final LeftThumbView host;

    public PicListener(LeftThumbView thumbview)
    {
        host = thumbview;
    }

    /** A cancelled load leaves the current thumbnail. */
    @Override
    public void onImageCanceled(String s, ImageLoader.Options options)
    {
    }

    /**
     * A failed load also leaves thumbDrawable unchanged.
     */
    @Override
    public void onImageFailed(String s, ImageLoader.Options options)
    {
    }

    @Override
    public void onImageLoaded(String s, Drawable drawable, ImageLoader.Options options)
    {
        // The result is used only when the options' tag is the very object held in host.loadToken
        // (compared with ==). A load tagged for an earlier request is ignored.
        if (drawable != null && host.loadToken == options.tag)
        {
            host.thumbDrawable = drawable;
            host.invalidate();
        }
    }

    @Override
    public void onImageProgress(String s, float f, ImageLoader.Options options)
    {
    }
}
}
