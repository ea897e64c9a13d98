/*
 * Lays out and draws a feed card of up to four regions: a picture, a title, a summary and an
 * optional side text. Each region is wrapped in a SubAreaShell. Callers store data through the
 * setters, then call updateLayout, which builds the shells from picText and re-measures. onDraw
 * paints the shells below a fixed top offset and records where each one landed, and onTouchEvent
 * sends each touch to the shell under it in that shell's coordinates. A click on the view itself
 * goes through handleClick to dispatchClick, which reports it and forwards it to
 * feedElementClickListener. clearData and recycle release shells, bitmap and any pending picture
 * load before the view is reused.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.business.model.User;
import com.syteria.config.BaseConfig;
import com.syteria.feed.business.model.PicText;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.SubAreaShell;
import com.syteria.feed.ui.comment.SubAreaShell.OnAreaClickListener;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.util.TextCellLayout.OnCellClickListener;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.qphone.base.util.BaseApplication;

import unnamed.TopThumbClickListener;
import unnamed.TopThumbAreaClickListener;

public class TopThumbView extends View implements Recycleable {
	private static final String TAG = "TopThumbView";

	private String summary;

	private String leftTitle;
	private String leftSummary;

	private PictureInfo pictureInfo;

	private User user;

	private PicText picText;

	private TextCellLayout.OnCellClickListener cellClickListener;

	public OnFeedElementClickListener feedElementClickListener;

	private FeedBitmap bitmap;

	protected int picIndex;

	private int totalHeight = 0;
	private int width = 0;
	private int picHeight = 0;
	private int picCount = 0;
	protected static final int topOffset = AreaManager.TOP_OFFSET;

	protected SubAreaShell picShell;
	protected SubAreaShell bottomShell;
	protected SubAreaShell sideShell;
	protected SubAreaShell titleShell;
	protected SubAreaShell touchedShell;
	/**
	 * Reused across updateLayout calls; each call starts a new picture load on it.
	 */
	protected TopPicArea topPicArea = new TopPicArea();

	private boolean hasData = false;

	// Entry point used by the view's click listener
	public static void handleClick(TopThumbView view) {
		view.dispatchClick();
	}

	public TopThumbView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public TopThumbView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	/**
	 * All comparisons are strict, so a point on an edge counts as outside.
	 */
	private static final boolean containsPoint(SubAreaShell shell, float x, float y) {
		return shell != null && shell.getTop() < y && shell.getBottom() > y && shell.getLeft() < x && shell.getRight() > x;
	}

	/**
	 * Shell positions are stored without the top offset that onDraw adds, so that offset is
	 * removed from y first. Only the picture, title and bottom shells are hit-tested, in that
	 * order.
	 */
	private SubAreaShell findShellAt(float x, float y) {
		y -= topOffset;
		if (containsPoint(picShell, x, y)) {
			return picShell;
		}
		if (containsPoint(titleShell, x, y)) {
			return titleShell;
		}
		if (containsPoint(bottomShell, x, y)) {
			return bottomShell;
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		SubAreaShell shell = findShellAt(event.getX(), event.getY());
		// Moving onto another shell, or off all shells, cancels the press on the shell touched
		// before.
		if (shell != touchedShell) {
			if (touchedShell != null) {
				touchedShell.cancelPress();
			}
			touchedShell = shell;
		}

		if (shell != null) {
			// A copy is shifted into the shell's own coordinates and recycled after use. For
			// example, a touch at (30, topOffset + 55) on a shell at left 10, top 50 arrives as
			// (20, 5).
			MotionEvent dest = MotionEvent.obtain(event);
			dest.offsetLocation(shell.getLeft() * -1, (shell.getTop() + topOffset) * -1);

			boolean result = shell.handleTouchEvent(dest);
			dest.recycle();
			return result;
		} else {
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Sizes the view from the screen width before any layout parameters arrive; updateLayout later
	 * replaces these sizes.
	 */
	private void initLayout() {

		this.setOnClickListener(clickListener);
		picCount = 2;
		int dm = (int) (54.0F * ViewUtils.getDensity());

		int leftWidth = ViewUtils.getScreenWidth() - dm;
		dm = BaseApplication.getContext().getResources().getDimensionPixelSize(2131559000);
		dm += (int) (9 * BaseConfig.getDensity());

		int tw = BaseConfig.getScreenWidth() - AreaManager.smallSpacing * 2 - dm;
		tw = tw - (AreaManager.smallSpacing * (picCount - 1 > 0 ? picCount - 1 : 0));

		// With picCount 2 and 540 pixels left after spacing, each column is 270 wide and the
		// picture is 200 high.
		width = tw / picCount;
		picHeight = width * 200 / 270;
		totalHeight = picHeight + AreaManager.margin * 3 * 2;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A totalHeight of 0, as left by clearData, collapses the view. Otherwise the height gains
		// the top offset that onDraw shifts by.
		setMeasuredDimension(width, totalHeight == 0 ? 0 : totalHeight + topOffset);
	}
	
	@Override
	protected void onDraw(Canvas canvas) { 
		canvas.save();
		canvas.translate(0, topOffset);

		final int titleHeight = titleShell == null ? 0 : titleShell.getHeight();
		final int bottomHeight = bottomShell == null ? 0 : bottomShell.getHeight();
		
		// This local value, not the field, sizes the background: two margins plus the picture,
		// title and bottom heights.
		int totalHeight = AreaManager.margin * 2 + picHeight + titleHeight + bottomHeight;
		
		AreaManager.getBackgroundIcon().setBounds(0, 0, width, totalHeight);
		AreaManager.getBackgroundIcon().draw(canvas);
        int y = AreaManager.margin ;
        
        if (picShell != null)
        {
            picShell.draw(canvas, null);
            y = picHeight + AreaManager.margin;
        }
        
        int x = AreaManager.margin;
        // From here the canvas origin is the title's position. setLeft and setTop record the same
        // positions so findShellAt hit-tests where the shells were drawn.
        canvas.translate(x, y);

        if (titleHeight != 0)
        {
            titleShell.setLeft(x);
            titleShell.setTop(y);
            titleShell.draw(canvas, null);
        }
        
        if (bottomHeight != 0)
        {
            canvas.translate(0, titleHeight);
            bottomShell.setLeft(x);
            bottomShell.setTop(y + titleHeight);
            bottomShell.draw(canvas, null);
            // The side shell sits 10 pixels right of the bottom shell, matching the 10 pixels
            // updateLayout takes from the summary width.
            int xDelta = bottomShell.getWidth() + 10;
            
            if (sideShell != null)
            {
                canvas.translate(xDelta, 0);
                sideShell.setLeft(x + xDelta);
                sideShell.setTop(y + titleHeight);
                sideShell.draw(canvas, null);
            }
        }
        
        canvas.restore();
	}

	/**
	 * Builds the shells from the stored data and requests layout. With no content, it only
	 * requests layout and builds nothing.
	 */
	public void updateLayout(AreaLayoutParamsBase param) {
		this.setContentDescription("");
		if (this.hasNoContent()) {
			this.requestLayout();
			return;
		}

		int totalWidth = param.getWidth();
		totalWidth = totalWidth - (AreaManager.smallSpacing * (picCount - 1 > 0 ? picCount - 1 : 0));
		width = totalWidth / picCount;
		// Uses the same 270:200 picture ratio that TopPicArea uses for its own height.
		picHeight = width * 200 / 270;
		totalHeight = picHeight + AreaManager.margin * 3 * 2;

		// picText is set here, since hasNoContent returns true without it.
		boolean hasCover = topPicArea.loadPicture(pictureInfo, picText.picIndex, width, picHeight);
		// picShell is created only when TopPicArea accepted the picture info.
		if (hasCover) {
			picShell = SubAreaShell.obtain(topPicArea);
			picShell.setView(this);
			picShell.setClickListener(areaClickListener);
		}

		SubArea uniTitle = AreaManager.getAreaFactory().createTitle(param, picText, picText.title, picCount);
		String desc = "";
		QZLog.debug("onDraw", "uniTitle:" + picText.title);
		if (uniTitle != null) {
			
			titleShell = SubAreaShell.obtain(uniTitle);
			titleShell.setView(this);
			titleShell.setClickListener(areaClickListener);
			
			if (TextUtils.isEmpty(picText.text)) {
				desc = "";
			} else {
				desc = picText.text;
			}
		}
		// The side area's getTextHeight value is used below as the horizontal room reserved for
		// it.
		FeedTextArea sideArea = (FeedTextArea) AreaManager.getAreaFactory().createSummary(param, summary, picText.subTitle);
		
		int rightWidth = 0;
		
		if (sideArea != null)
		{
			rightWidth = sideArea.getTextHeight();
			
		    sideShell = SubAreaShell.obtain(sideArea);
		    sideShell.setView(this);
		    sideShell.setClickListener(areaClickListener);
		    this.setContentDescription(summary);
		}

		FeedTextArea summaryArea = (FeedTextArea) AreaManager.getAreaFactory().createTextArea(param, picText, picText.desc, picCount, rightWidth);
		if (summaryArea != null)
		{
			int totalWidth1 = param.getWidth();
			totalWidth1 = totalWidth1 - (AreaManager.smallSpacing * (picCount - 1 > 0 ? picCount - 1 : 0));
			// Example: a 270 column, rightWidth 60 and margin 8 leave 270 - 60 - 8 - 10 = 192 for
			// the summary.
			int leftWidth = (totalWidth1 / picCount) - rightWidth - AreaManager.margin;
			if (rightWidth > 0)
			{
				if (rightWidth > 10) {
					leftWidth -= 10;
				}
			}
			summaryArea.setWidth(leftWidth);
			summaryArea.setOffset(-2, 0);
			summaryArea.getWidth();
			bottomShell = SubAreaShell.obtain(summaryArea);
			bottomShell.setView(this);
			bottomShell.setClickListener(areaClickListener);
			this.setContentDescription(picText.contentDesc);

			if (!TextUtils.isEmpty(picText.suffix))
			{
				desc += picText.suffix;
			}
		}
		
		if (!TextUtils.isEmpty(summary))
		{
			desc += summary;
		}
		
        // This last call sets the final description: the title text when a title exists, then the
        // suffix when a summary area exists, then the summary.
        this.setContentDescription(desc);
        

		this.requestLayout();
	}

	public void setTopThumbData(PicText picText) {
		this.picText = picText;
	}

	public void setLeftThumbTitle(String title) {
		this.leftTitle = title;
	}

	public void setLeftThumbUser(User user) {
		this.user = user;
	}

	public void setLeftThumbSummary(String summary) {
		this.leftSummary = summary;
	}

	public void setLeftThumbPictureInfo(PictureInfo pictureInfo) {
		this.pictureInfo = pictureInfo;
	}

	public void setOnCellClickListener(TextCellLayout.OnCellClickListener cellClickListener) {
		this.cellClickListener = cellClickListener;
	}

	private boolean hasNoContent() {

		// && binds tighter than ||, so the text counts as empty when both the left title and left
		// summary are empty, or when picText is null.
		boolean hasTextEmpty = TextUtils.isEmpty(leftTitle) && TextUtils.isEmpty(leftSummary) || picText == null;

		boolean hasPicEmpty = pictureInfo == null || FeedViewSection.isInvalidImage(pictureInfo.getImage());

		boolean hasUserEmpty = user == null || TextUtils.isEmpty(user.nickname);

		boolean hasNoContent = hasTextEmpty;

		// Even with empty text, a valid picture or a user nickname still counts as content.
		if (hasTextEmpty) {
			hasNoContent = hasPicEmpty && hasUserEmpty;
		}

		// updateLayout builds every area from picText, so there is nothing to show without it.
		return hasNoContent || picText == null;
	}

	private int photoMode = 0;

	public void setPhotoMode(int mode) {
		photoMode = mode;
	}

	public void setPicCount(int cnt) {
		picCount = cnt;
	}

	/**
	 * Recycles the shells and nulls them with the data, so onDraw and findShellAt skip them and
	 * onMeasure reports height 0 until the next updateLayout.
	 */
	public void clearData() {
		
		SubAreaShell.recycle(bottomShell);
		SubAreaShell.recycle(titleShell);
		SubAreaShell.recycle(picShell);
		SubAreaShell.recycle(sideShell);
		
		pictureInfo = null;
		user = null;
		cellClickListener = null;
		hasData = false;
		totalHeight = 0;
		leftTitle = null;
		titleShell = null;
		leftSummary = null;
		bottomShell = null;
		picText = null;
		picShell = null;
		sideShell = null;
		summary = null;
	}

	protected View.OnClickListener clickListener = new TopThumbClickListener(this);
	protected SubAreaShell.OnAreaClickListener areaClickListener = new TopThumbAreaClickListener(this);

	public void setOnFeedElementClickListener(OnFeedElementClickListener clickListener) {
		this.feedElementClickListener = clickListener;
	}

	/**
	 * Returns the bitmap to BitmapManager only when that manager is enabled, then lets the picture
	 * area cancel its pending load.
	 */
	@Override
	public void recycle() {

		if (BitmapManager.enabled) {
			BitmapManager.getInstance().recycle(bitmap);
			this.bitmap = null;
		}

		this.topPicArea.recycle();
	}

	/**
	 * Needs picText to be set. The refer value joins the action URL's refer parameter with
	 * positionMask; for example, refer abc and mask 3 give abc_3.
	 */
	private void dispatchClick() {

		int picIndex = picText.picIndex;
		String actionUrl = picText.actionUrl;
		QZLog.debug("onDraw", "actionUrl:" + actionUrl);
		Uri uri = Uri.parse(actionUrl);
		String refer = uri.getQueryParameter("refer") + "_" + this.positionMask;
		ClickReport.report("", "", refer, new int[] { 302, 28, 2 });
		int type = 0;

		if (this.feedElementClickListener != null) {
			// Passes this view's picIndex field first and the index taken from picText later.
			ClickedPicture clickedPicture = new ClickedPicture(this.picIndex, type, null, false, picIndex, actionUrl);
			this.feedElementClickListener.onElementClick(FeedElement.GAME_HOT_FEED, clickedPicture, this);
		}
	}

	private int positionMask;

	public void setPositionMask(int pos) {
		this.positionMask = pos;
	}

}
