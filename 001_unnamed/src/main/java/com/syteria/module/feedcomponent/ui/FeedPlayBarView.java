/*
 * Draws up to two picture-and-text cards side by side in one custom View, each card built from a
 * picture, a one-line title and a user line wrapped in SubAreaShell objects. The caller sets data
 * with setFeedData and then calls bindShells, which fills the areas from the feed's pic-text list
 * and obtains one shell per area, obtaining the second card's shells only when the list has more
 * than one entry. onMeasure places the shells in two columns starting at leftEdge and splitX and
 * sums the row heights. onDraw paints each column with an outline, and a touch release picks a
 * card from its x position and reports it to the click listener. release, also reached through
 * recycle, recycles the shells and clears the data, after which the view measures as empty.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPicTextInfo;
import com.syteria.proxy.feedcomponent.model.PicText;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

import unnamed.FeedPlayBarAreaClickListener;

public class FeedPlayBarView extends View implements RecycleableWrapper {
	private SubAreaShell userShell, userShell2;
	private PlayBarUserArea userArea, userArea2;
	private SubAreaShell titleShell, titleShell2;
	private LightSingleLineTextArea titleArea, titleArea2;
	private SubAreaShell picShell, picShell2;
	private SinglePlayPicArea picArea, picArea2;
	private CellPicTextInfo picTextInfo;
	private Context context;
	private Paint linePaint;
	private int indent;
	private int gap, gapSmall, gapLarge;
	/**
	 * Column starts: the first card sits at the padding, and the second starts one picture width
	 * plus another padding further right; for example, padding 24 and picWidth 300 give splitX
	 * 348.
	 */
	private int leftEdge, splitX;
	public OnFeedElementClickListener clickListener;
	private BusinessFeedData feedData;
	public int feedPos;
	/**
	 * One listener shared by all six shells, created in each constructor before initViews.
	 */
	protected SubAreaShell.OnAreaClickListener areaClickListener;
	private String actionUrl, actionUrl2;
	private int actionType, actionType2;
	/**
	 * Set by release and cleared by bindShells, so each bind's shells are recycled once.
	 */
	private boolean released;
	private float lineWidth;

	public FeedPlayBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		leftEdge = AreaManager.sPadding;
		this.splitX = leftEdge + SinglePlayPicArea.picWidth + AreaManager.sPadding;
		areaClickListener = new FeedPlayBarAreaClickListener(this);
		initViews();
	}

	public FeedPlayBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		leftEdge = AreaManager.sPadding;
		splitX = leftEdge + SinglePlayPicArea.picWidth + AreaManager.sPadding;
		areaClickListener = new FeedPlayBarAreaClickListener(this);
		this.context = context;
		initViews();
	}

	public FeedPlayBarView(Context context) {
		super(context);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		leftEdge = AreaManager.sPadding;
		splitX = leftEdge + SinglePlayPicArea.picWidth + AreaManager.sPadding;
		areaClickListener = new FeedPlayBarAreaClickListener(this);
		this.context = context;
		initViews();
	}

	/**
	 * Creates both cards' areas, and the user areas created here are later replaced in
	 * updateAreas; gap, gapSmall and gapLarge are 10, 2 and 6 dp converted to pixels and are used
	 * between the rows.
	 */
	private void initViews() {
		picArea = new SinglePlayPicArea();
		picArea2 = new SinglePlayPicArea();
		titleArea = new LightSingleLineTextArea(32);
		titleArea2 = new LightSingleLineTextArea(32);
		userArea = new PlayBarUserArea();
		userArea2 = new PlayBarUserArea();
		indent = PlayBarUserArea.ICON_MARGIN;
		gap = FeedUIHelper.dpToPx(10.0F);
		gapSmall = FeedUIHelper.dpToPx(2.0F);
		gapLarge = FeedUIHelper.dpToPx(6.0F);
		// Title text size in pixels, applied to both title areas in updateAreas.
		lineWidth = AreaManager.sFontSize12;
		// A 1-pixel stroke used to draw the outline around each card.
		linePaint = new Paint();
		linePaint.setColor(FeedResources.getColor(10));
		linePaint.setStrokeWidth(1.0F);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isEmpty()) {
			setMeasuredDimension(0, 0);
		} else {
			// Width is always the screen width, whatever the measure specs say.
			int width = AreaManager.sScreenWidth;
			int y = 0;
			if (picShell != null) {
				picShell.setTop(0);
				picShell.setLeft(leftEdge);
				// Height grows only on the first-card rows, so both cards are assumed to have
				// the same row heights.
				y += SinglePlayPicArea.picHeight;
			}
			if (picShell2 != null) {
				picShell2.setTop(0);
				picShell2.setLeft(splitX);
			}
			if (titleShell != null) {
				titleShell.setTop(y);
				titleShell.setLeft(leftEdge);
			}
			if (titleShell2 != null) {
				titleShell2.setTop(y);
				titleShell2.setLeft(splitX);
			}
			// For example, picHeight 200, title 40 and user 30 at density 2 (gap 20, gapSmall 4,
			// gapLarge 12) give a height of 200+20+40+4+30+12 = 306.
			if (titleShell != null) {
				y += gap + titleShell.getHeight();
			}

			if (userShell != null) {
				userShell.setTop(y);
				userShell.setLeft(leftEdge);
			}
			if (userShell2 != null) {
				userShell2.setTop(y);
				userShell2.setLeft(splitX);
			}
			if (userShell != null) {
				y += gapSmall + userShell.getHeight() + gapLarge;
			}
			setMeasuredDimension(width, y);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isEmpty()) {
			// This shift lies outside both save/restore pairs, so both columns start from it; the
			// second column's extra picWidth plus padding then lands at splitX when leftEdge
			// equals the padding.
			canvas.translate(AreaManager.sPadding, 0);

			canvas.save();
			if (picShell != null) {
				// The outline height reads the title and user shells, so they must exist whenever
				// the picture shell does; bindShells creates all three for each card it binds.
				float lenLine = SinglePlayPicArea.picHeight + titleShell.getHeight() + gap + gapSmall + userShell.getHeight() + gapLarge;
				canvas.drawRect(0, 0, SinglePlayPicArea.picWidth, lenLine, linePaint);
				picShell.draw(canvas, null);
				canvas.translate(0, SinglePlayPicArea.picHeight);
			}
			if (titleShell != null && userShell != null) {
				// Title and user lines are indented inside the card by the user area's icon
				// margin.
				canvas.translate(indent, 0);

				canvas.translate(0, gap);
				titleShell.draw(canvas, null);
				canvas.translate(0, titleShell.getHeight());

				canvas.translate(0, gapSmall);
				userShell.draw(canvas, null);
			}
			canvas.restore();

			canvas.save();
			canvas.translate(SinglePlayPicArea.picWidth + AreaManager.sPadding, 0);
			if (picShell2 != null) {
				float lenLine = SinglePlayPicArea.picHeight + titleShell2.getHeight() + gap + gapSmall + userShell2.getHeight() + gapLarge;
				canvas.drawRect(0, 0, SinglePlayPicArea.picWidth, lenLine, linePaint);
				picShell2.draw(canvas, null);
				canvas.translate(0, SinglePlayPicArea.picHeight);
			}
			if (titleShell2 != null && userShell2 != null) {
				canvas.translate(indent, 0);

				canvas.translate(0, gap);
				titleShell2.draw(canvas, null);
				canvas.translate(0, titleShell2.getHeight());

				canvas.translate(0, gapSmall);
				userShell2.draw(canvas, null);
			}
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is consumed, but only the release acts: x strictly between leftEdge and
		// splitX picks card 0, and x past splitX picks card 1 if that card exists. With splitX
		// 348, x = 100 gives card 0, x = 400 gives card 1, and x exactly 348 gives nothing.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float x;
			x = event.getX();
			int flag = -1;
			if ((x > leftEdge) && (x < splitX)) {
				flag = 0;
				FeedEnv.reportPicClick(0, picTextInfo.dataList);
			}

			else if (x > splitX && picShell2 != null) {
				flag = 1;
				FeedEnv.reportPicClick(1, picTextInfo.dataList);
			}
			if (flag != -1)
				clickListener.onClick(this, FeedElement.PLAYBAR, feedPos, flag);
		}
		return true;
	}

	/**
	 * Returns the first shell whose bounds strictly contain the point, checking pictures, then
	 * titles, then users; returns null when no shell matches or the matching shells are absent.
	 */
	private SubAreaShell findAreaAt(float x, float y) {
		if (containsPoint(picShell, x, y))
			return picShell;
		else if (containsPoint(picShell2, x, y))
			return picShell2;
		else if (containsPoint(titleShell, x, y))
			return titleShell;
		else if (containsPoint(titleShell2, x, y))
			return titleShell2;
		else if (containsPoint(userShell, x, y))
			return userShell;
		else if (containsPoint(userShell2, x, y))
			return userShell2;
		return null;
	}

	private static boolean containsPoint(SubAreaShell shell, float x, float y) {
		return shell != null && shell.getTop() < y && shell.getBottom() > y && shell.getLeft() < x && shell.getRight() > x;
	}

	public void bindShells() {
		// Clearing released lets the next release recycle the shells obtained here; updateAreas
		// runs first because it replaces userArea and userArea2, and the shells must wrap the new
		// instances.
		released = false;
		if (isEmpty())
			setVisibility(GONE);
		else {
			setVisibility(VISIBLE);
			updateAreas(picTextInfo);

			if (picArea != null) {
				picShell = SubAreaShell.obtain(picArea);
				picShell.setOnAreaClickListener(areaClickListener);
				picShell.attachToView(this);
			}
			// Second-card shells are obtained only when the list has more than one entry; with a
			// single entry the right column stays blank and taps there are ignored.
			if (picArea2 != null && picTextInfo.dataList.size() > 1) {
				picShell2 = SubAreaShell.obtain(picArea2);
				picShell2.setOnAreaClickListener(areaClickListener);
				picShell2.attachToView(this);
			}
			if (titleArea != null) {
				titleShell = SubAreaShell.obtain(titleArea);
				titleShell.setOnAreaClickListener(areaClickListener);
				titleShell.attachToView(this);
			}
			if (titleArea2 != null && picTextInfo.dataList.size() > 1) {
				titleShell2 = SubAreaShell.obtain(titleArea2);
				titleShell2.setOnAreaClickListener(areaClickListener);
				titleShell2.attachToView(this);
			}
			if (userArea != null) {
				userShell = SubAreaShell.obtain(userArea);
				userShell.setOnAreaClickListener(areaClickListener);
				userShell.attachToView(this);
			}
			if (userArea2 != null && picTextInfo.dataList.size() > 1) {
				userShell2 = SubAreaShell.obtain(userArea2);
				userShell2.setOnAreaClickListener(areaClickListener);
				userShell2.attachToView(this);
			}
			forceLayout();
		}
	}

	public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
		this.clickListener = listener;
	}

	public void setFeedPos(int pos) {
		feedPos = pos;
	}

	/**
	 * Only stores the data; bindShells must run afterwards to rebuild the areas from it.
	 */
	public void setFeedData(BusinessFeedData feedData) {
		this.feedData = feedData;
		if (feedData != null) {
			picTextInfo = feedData.getPicTextInfo();
		} else
			picTextInfo = (null);
	}

	private void updateAreas(CellPicTextInfo picTextInfo) {
		// Only the first two entries are used: each entry's summary feeds the user line and its
		// title feeds the title line, and its action type and URL are kept per card.
		if (picTextInfo.dataNum > 0 && picTextInfo.dataList != null) {
			for (int i = 0; i < picTextInfo.dataList.size(); i++) {
				PicText picText = (PicText) picTextInfo.dataList.get(i);
				PictureItem pic = picText.pictureItem;
				String text = picText.summary;
				String text2 = picText.title;
				if (i == 0) {
					picArea.bindPicture(pic);

					titleArea.setText2(text2);
					titleArea.setTextSizePx(lineWidth);
					titleArea.setTextColor(AreaManager.sColorMain);
					titleArea.setClickable(false);
					titleArea.setAvailableWidth(PlayBarUserArea.PIC_TEXT_WIDTH);

					// Replaces the area created in initViews with one from AreaManager keyed by
					// leftKey, or by rightKey for the second card.
					userArea = (PlayBarUserArea) AreaManager.getInstance().getPlayBarUserArea(text, picText.postFix, picTextInfo.leftKey);
					userArea.setTextColor(FeedResources.getColor(9));

					actionType = picText.actionType;
					actionUrl = picText.actionUrl;
				}

				else if (i == 1) {
					picArea2.bindPicture(pic);

					titleArea2.setText2(text2);
					titleArea2.setTextSizePx(lineWidth);
					titleArea2.setTextColor(AreaManager.sColorMain);
					titleArea2.setClickable(false);
					titleArea2.setAvailableWidth(PlayBarUserArea.PIC_TEXT_WIDTH);

					userArea2 = (PlayBarUserArea) AreaManager.getInstance().getPlayBarUserArea(text, picText.postFix, picTextInfo.rightKey);
					userArea2.setTextColor(FeedResources.getColor(9));

					actionType2 = picText.actionType;
					actionUrl2 = picText.actionUrl;
				}
			}
		}
	}

	public void release() {
		// The flag turns repeated calls, such as recycle after an explicit release, into no-ops
		// until the next bindShells, and clearing picTextInfo makes isEmpty true.
		if (!released) {
			picTextInfo = null;
			SubAreaShell.recycle(picShell);
			picShell = null;
			SubAreaShell.recycle(picShell2);
			picShell2 = null;
			SubAreaShell.recycle(titleShell);
			titleShell = null;
			SubAreaShell.recycle(titleShell2);
			titleShell2 = null;
			SubAreaShell.recycle(userShell);
			userShell = null;
			SubAreaShell.recycle(userShell2);
			userShell2 = null;
			released = true;
		}
	}

	public boolean isEmpty() {
		// Null is checked first; an info with dataNum 0 counts as empty even if its list has
		// entries, and the list is read only when dataNum is non-zero.
		return picTextInfo == null || picTextInfo.dataNum == 0 || picTextInfo.dataList.size() == 0;
	}

	@Override
	public void recycle() {
		release();
	}
}
