/*
 * Draws one feed's header row inside a single custom view: a content summary with an optional
 * title beside it, a time/lbs text or an overlay icon at the right, an optional header badge on
 * top, and one action label for comment, reply or gift. Callers pass data with setFeedData and the
 * can* setters, then call updateAreas to wrap each part in a SubAreaShell. onMeasure places each
 * shell by setting its left and top, and onDraw moves the canvas through matching positions.
 * Touches go to the shell under the finger, shifted into that shell's own coordinates. clearAreas,
 * also reached through recycle, passes each shell to SubAreaShell.recycle and resets the data so
 * the view can be reused.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.R;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.SubAreaShell;
import com.syteria.util.ViewUtils;

import unnamed.TitleAreaClickListener;

/**
 * 组成：发布时间/lbs， 内容, 标题, 回复/评论/回赠button
 */
public class FeedTitleView extends View implements Recycleable {
	/**
	 * Five density-independent pixels converted to pixels and used as the vertical padding of the
	 * title and action shells; at a density of 2.0 it is 10 px.
	 */
	public static final int SPACING = (int) (5 * ViewUtils.getDensity());
	public static final String REPLY_LABEL = "回复";
	/**
	 * updateAreas stores one of these type codes as the action area's extra data, matching the
	 * label it shows, so code reading that data can tell which action was offered.
	 */
	public static final int REPLY_TYPE = 17;
	public static final String COMMENT_LABEL = "评论";
	public static final int COMMENT_TYPE = 34;
	public static final String GIFT_LABEL = "回赠";
	public static final int GIFT_TYPE = 51;
	/**
	 * List position of the feed, passed back as the data of the NOTHING element click in
	 * onTouchEvent.
	 */
	public int feedPos;
	public OnFeedElementClickListener clickListener;
	private BusinessFeedData feedData;
	private AreaLayoutParamsBase layoutParams;

	private FeedTextAreaEx titleArea;
	private FeedTextAreaEx actionArea;
	private TodayInHistoryArea todayInHistoryArea;
	/**
	 * Drawn in place of the time shell when showIcon is set, with its bounds taken from iconWidth
	 * and iconHeight rather than from the drawable.
	 */
	private Drawable icon = AreaManager.getOverlayIcon();
	private int iconHeight = (int) (40 * ViewUtils.getDensity());
	private int iconWidth = (int) (43 * ViewUtils.getDensity());
	private boolean showIcon;

	/**
	 * Each shell is null until updateAreas creates it and again after clearAreas; measuring,
	 * drawing and hit-testing all skip null shells.
	 */
	private SubAreaShell contentShell = null;
	private SubAreaShell timeShell = null;
	private SubAreaShell titleShell = null;
	private SubAreaShell actionShell = null;
	private SubAreaShell todayShell = null;
	private SubAreaShell extraShell = null;

	/**
	 * Shell that got the previous touch event; when the finger moves to another shell or off every
	 * shell, its press is cancelled.
	 */
	private SubAreaShell lastTouchedShell;
	/**
	 * Makes clearAreas run once between updateAreas calls, so no shell is handed to recycle twice.
	 */
	private boolean recycled = false;
	private boolean showComment = false;
	private boolean hasActionBar = false;
	private boolean pendingRefresh;

	/**
	 * updateAreas checks these in the order comment, reply, gift, so when several are true only
	 * the first one shown in that order counts.
	 */
	private boolean canComment;
	private boolean canReply;
	private boolean canReturnGift;

	private boolean showHeaderFlag;

	public FeedTitleView(Context context) {
		super(context);
		initAreas();
	}

	public FeedTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAreas();
	}

	public FeedTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAreas();
	}

	/**
	 * The title, action and header badge areas are built once per view and reused across feeds;
	 * updateAreas only changes their text and settings.
	 */
	private void initAreas() {
		titleArea = new FeedTextAreaEx(22);
		titleArea.setTextSizeSp(16.0f);
		actionArea = new FeedTextAreaEx(23);
		actionArea.setTextSizeSp(13.0f);
		todayInHistoryArea = new TodayInHistoryArea();
	}

	@Override
	public void recycle() {
		clearAreas();
	}

	/**
	 * Builds the shells from what setFeedData and the can* setters stored, so it must run after
	 * them and before measure and draw. Shells from an earlier call are overwritten here without
	 * being recycled; clearAreas is the step that recycles them.
	 */
	public void updateAreas() {
		recycled = false;
		if (feedData != null) {
			// 带标记位的feed在右上角显示图标，替代时间/lbs
			if ((feedData.getFeedCommInfo().feedsAttr & 0x1C) > 0) {
				// Any of the bits in 0x1C is enough: feedsAttr 0x08 gives true, 0x03 gives false.
				showIcon = true;
			} else {
				showIcon = false;
			}

			// When AreaManager returns null for the content or time area, no shell is created for
			// it and later steps skip that part.
			SubArea area = AreaManager.getInstance().createContentArea(layoutParams, feedData);
			if (area != null) {
				contentShell = SubAreaShell.obtain(area);
				contentShell.setClickListener(shellClickListener);
				contentShell.setView(this);
			}
			SubArea timeArea = AreaManager.getInstance().createTimeLbsArea(feedData.getTimeLbsStr(),
					feedData.getTimeLbsKey(), false);
			if (timeArea != null) {
				timeShell = SubAreaShell.obtain(timeArea);
				timeShell.setClickListener(shellClickListener);
				timeShell.setView(this);
			}

			// The badge shell exists only when the feed has a header whose isTyped is true, and it
			// wraps the same TodayInHistoryArea instance each time.
			if (feedData.getHeader() != null && feedData.getHeader().isTyped()) {
				todayShell = SubAreaShell.obtain(todayInHistoryArea);
				todayShell.setClickListener(shellClickListener);
				todayShell.setView(this);
			}

			// The title appears only in comment mode with non-empty title text. It gets no click
			// listener or view, and findShellAt never checks it, so it is drawn but never receives
			// touches.
			if (showComment && feedData.peekTitleInfo() != null
					&& !TextUtils.isEmpty(feedData.peekTitleInfo().title)) {
				titleArea.setText(feedData.peekTitleInfo().title);
				titleArea.measure(AreaManager.summaryWidth, 0);
				titleShell = SubAreaShell.obtain(titleArea);
				titleShell.setHorizontalPadding(AreaManager.textPadding);
				titleShell.setVerticalPadding(SPACING);
			}

			// The | on two booleans evaluates both and acts as a logical or. The action appears in
			// comment mode or with hasActionBar, and only if some action is allowed; for example,
			// showComment false, hasActionBar true, canComment false and canReply true gives the
			// reply label with REPLY_TYPE.
			if ((showComment | hasActionBar) && (canComment || canReply || canReturnGift)) {
				if (canComment) {
					// In comment mode the comment permission shows the reply label but still
					// carries COMMENT_TYPE.
					if (showComment)
						actionArea.setText(REPLY_LABEL);
					else
						actionArea.setText(COMMENT_LABEL);
					actionArea.setIconResource(R.drawable.qz_icon_feeds_comt);
					actionArea.setExtraData(Integer.valueOf(COMMENT_TYPE));
				} else if (canReply) {
					actionArea.setText(REPLY_LABEL);
					actionArea.setIconResource(R.drawable.qz_icon_feeds_comt);
					actionArea.setExtraData(Integer.valueOf(REPLY_TYPE));
				} else if (canReturnGift) {
					actionArea.setText(GIFT_LABEL);
					actionArea.setIconResource(R.drawable.qz_icon_feeds_gift);
					actionArea.setExtraData(Integer.valueOf(GIFT_TYPE));
				}
				actionArea.setTextColor(AreaManager.linkColor);
				// Measured against the layout's center width; onMeasure then puts it flush with
				// the right edge of that width.
				actionArea.measure(layoutParams.getCenterWidth(), 0);
				actionShell = SubAreaShell.obtain(actionArea);
				actionShell.setHorizontalPadding(AreaManager.textPadding);
				actionShell.setVerticalPadding(SPACING);
				actionShell.setClickListener(shellClickListener);
				actionShell.setView(this);
			}
		}
	}

	/**
	 * Only stores its arguments; nothing is rebuilt until updateAreas runs. layoutParams must be
	 * non-null whenever feedData is, because measuring, drawing and building the action all read
	 * its center width.
	 */
	public void setFeedData(AreaLayoutParamsBase layoutParams, BusinessFeedData feedData,
			boolean showComment, boolean hasActionBar) {
		this.layoutParams = layoutParams;
		this.feedData = feedData;
		this.showComment = showComment;
		this.hasActionBar = hasActionBar;
	}

	public void setOnFeedElementClickListener(OnFeedElementClickListener l) {
		clickListener = l;
	}

	public void setFeedPos(int feedPos) {
		this.feedPos = feedPos;
	}

	public void setCanComment(boolean canComment) {
		this.canComment = canComment;
	}

	public void setCanReply(boolean canReply) {
		this.canReply = canReply;
	}

	public void setCanReturnGift(boolean canReturnGift) {
		this.canReturnGift = canReturnGift;
	}

	/**
	 * A second call before the next updateAreas does nothing because recycled is already set.
	 * Nulling feedData makes onMeasure report 0 by 0 and onDraw draw nothing. The can* flags,
	 * feedPos and the click listener are kept.
	 */
	public void clearAreas() {
		if (!recycled) {
			feedData = null;
			showComment = false;
			hasActionBar = false;
			SubAreaShell.recycle(titleShell);
			titleShell = null;
			SubAreaShell.recycle(actionShell);
			actionShell = null;
			SubAreaShell.recycle(contentShell);
			contentShell = null;
			SubAreaShell.recycle(timeShell);
			timeShell = null;
			SubAreaShell.recycle(todayShell);
			todayShell = null;
			lastTouchedShell = null;
			recycled = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each right-aligned block moves right to the center width minus its own width, draws,
		// then moves back left and down by its height, so the next block starts at the left edge
		// below it.
		if (feedData != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop());
			if (todayShell != null) {
				canvas.translate(layoutParams.getCenterWidth() - todayShell.getWidth(), 0);
				todayShell.draw(canvas, null);
				canvas.translate(todayShell.getWidth() - layoutParams.getCenterWidth(), todayShell.getHeight());
			}
			if (contentShell != null) {
				contentShell.draw(canvas, null);
				if (titleShell != null) {
					canvas.save();
					// The title is drawn directly after the content's width, inside its own save
					// and restore, so the canvas position for later blocks stays unchanged.
					canvas.translate(contentShell.getWidth(), 0);
					titleShell.draw(canvas, null);
					canvas.restore();
				}
			}
			if (showIcon) {
				if (icon != null) {
					// The icon's right edge sits at center width plus margin, and the
					// -getPaddingTop() puts its top at the view's top edge. The second translate
					// undoes both moves and adds iconHeight, so the net shift is straight down by
					// iconHeight.
					canvas.translate(layoutParams.getCenterWidth() + AreaManager.margin - iconWidth,
							-getPaddingTop());
					icon.setBounds(0, 0, iconWidth, iconHeight);
					icon.draw(canvas);
					canvas.translate(iconWidth - layoutParams.getCenterWidth() - AreaManager.margin, iconHeight
							+ getPaddingTop());
				}
			} else if (timeShell != null) {
				canvas.translate(layoutParams.getCenterWidth() - timeShell.getWidth(), 0);
				timeShell.draw(canvas, null);
				canvas.translate(timeShell.getWidth() - layoutParams.getCenterWidth(), timeShell.getHeight());
			}
			if (actionShell != null) {
				// Moves to the left offset onMeasure gave the action shell, adding the top padding
				// to the vertical position built up by the earlier blocks.
				canvas.translate(actionShell.getLeft(), getPaddingTop());
				actionShell.draw(canvas, null);
			}
			canvas.restore();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int realWidth, realHeight;
		realHeight = getPaddingTop();

		if (feedData == null) {
			setMeasuredDimension(0, 0);
		} else {
			realWidth = layoutParams.getCenterWidth();
			// contentBar is the width left for content and title. With an action shell it becomes
			// the center width minus the action width, e.g. 600 − 120 = 480, and the action shell
			// starts at x = 480.
			int contentBar = AreaManager.summaryWidth;
			if (actionShell != null) {
				contentBar = realWidth - actionShell.getWidth();
				actionShell.setLeft(contentBar);
			}
			if (todayShell != null) {
				todayShell.setTop(realHeight);
				// With a header badge, the width grows by textPadding, the badge is right-aligned
				// to that wider edge, and everything below starts after the badge's height.
				realWidth = layoutParams.getCenterWidth() + AreaManager.textPadding;
				todayShell.setLeft(realWidth - todayShell.getWidth());
				realHeight = realHeight + todayShell.getHeight();
			}
			if (timeShell != null) {
				timeShell.setTop(realHeight);
				// The time shell shares the content's top and is right-aligned to the center
				// width; it adds nothing to the height.
				timeShell.setLeft(layoutParams.getCenterWidth() + 0 - timeShell.getWidth());
			}
			if (contentShell != null) {
				contentShell.setTop(realHeight);
				contentShell.setLeft(0);
				realHeight = realHeight + contentShell.getHeight();
				if (titleShell != null) {
					// Re-measures the content to contentBar minus the title width so the title
					// fits on the same row, starting where the content ends. For example,
					// contentBar 480 and a title 100 wide leave the content at most 380.
					contentShell.measure(contentBar - titleShell.getWidth(), 0);
					titleShell.setLeft(contentShell.getRight());
				}
			}
			if (showIcon) {
				// With the overlay icon, the width extends by margin and the height becomes at
				// least iconHeight, leaving room for the icon drawn from the view's top.
				realWidth = AreaManager.margin + layoutParams.getCenterWidth();
				realHeight = realHeight >= iconHeight ? realHeight : iconHeight;
			}
			setMeasuredDimension(realWidth, realHeight);
		}
	}

	/**
	 * Shared by every clickable shell that updateAreas creates; the listener is built with a
	 * reference to this view.
	 */
	protected SubAreaShell.OnAreaClickListener shellClickListener = new TitleAreaClickListener(this);

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each event is hit-tested again, so a move that leaves a shell cancels its press, and
		// later events go to the new shell or to the base View.
		SubAreaShell shell = findShellAt(event.getX(), event.getY());
		if (shell != lastTouchedShell) {
			if (lastTouchedShell != null)
				lastTouchedShell.cancelPress();
			lastTouchedShell = shell;
		}
		boolean ret;
		if (shell != null) {
			// A copy is shifted by the shell's left and top so the area sees coordinates from its
			// own origin; the copy is then recycled and the caller's event stays unchanged.
			MotionEvent nEvent = MotionEvent.obtain(event);
			nEvent.offsetLocation(shell.getLeft() * -1, shell.getTop() * -1);
			ret = shell.handleTouchEvent(nEvent);
			nEvent.recycle();
			// An up event the shell did not consume counts as a tap on the feed with no element,
			// so clickListener must be set by then.
			if (!ret && event.getAction() == MotionEvent.ACTION_UP) {
				clickListener.onElementClick(FeedElement.NOTHING, Integer.valueOf(feedPos), this);
			}
		} else
			ret = super.onTouchEvent(event);
		return ret;
	}

	/**
	 * Returns the first hit in a fixed order, so where boxes overlap, content wins over time,
	 * action, extra and the badge.
	 */
	private SubAreaShell findShellAt(float x, float y) {
		if (isHit(contentShell, x, y))
			return contentShell;
		else if (isHit(timeShell, x, y))
			return timeShell;
		else if (isHit(actionShell, x, y))
			return actionShell;
		else if (isHit(extraShell, x, y))
			return extraShell;
		else if (isHit(todayShell, x, y))
			return todayShell;
		return null;
	}

	/**
	 * Bounds are strict, so a point exactly on an edge misses, and a null shell always misses.
	 */
	private static boolean isHit(SubAreaShell shell, float x, float y) {
		return (shell != null && shell.getTop() < y && shell.getBottom() > y && shell.getLeft() < x && shell
				.getRight() > x);
	}
}
