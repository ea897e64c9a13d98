/*
 * A custom View that shows up to three feed operation buttons (share as forward or quote, like,
 * and comment) in one row and sends taps on them to an OnFeedElementClickListener with the feed
 * position. setFeedData must come before buildAreas: it stores the layout parameters and the feed
 * and decides which buttons show, and buildAreas reads the feed to fetch FeedOperationArea objects
 * from AreaManager and wrap them in pooled SubAreaShells. onDraw places share at the left and like
 * and comment at the right, recording each right-hand shell's x offset. onTouchEvent hit-tests the
 * shells and forwards events shifted into the hit shell's coordinates. recycle returns the shells
 * to their pool.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.feed.ui.comment.SubAreaShell;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.util.ViewUtils;

import com.syteria.R;

/**
 * 用来展示Feed操作的区域
 * 
 */

public class FeedOperationView extends View implements Recycleable {
	/**
	 * 赞、转发、评论 三按钮宽度、高度
	 */
	private static int buttonWidth = ViewUtils.dpToPx(57.0f);
	/**
	 * Same 57 by 28 dp size as FeedOperationArea, so the layout math matches each area's own size.
	 */
	private static int buttonHeight = ViewUtils.dpToPx(28.0f);	
	/**
	 * 赞、转发、评论 按钮间隔
	 */
	private static int buttonSpacing = ViewUtils.dpToPx(7.0f);
	/**
	 * 是否显示 赞、转发、评论
	 */
	private boolean showComment, showLike, allowForward;
	/**
	 * 按钮使用的资源图片
	 */	
	private Drawable likeIcon, likedIcon,
					commentIcon, forwardIcon, quoteIcon;
	
	private AreaLayoutParamsBase layoutParams;
	private BusinessFeedData feedData;
	/**
	 * -1：不显示，0：转发，1：引用
	 */
	private int forwardMode = -1;

	/**
	 * 当前选在的赞、转发、评论 按钮
	 */
	private SubAreaShell likeArea, shareArea, commentArea;
	/**
	 * The shell that received the last event; when the finger moves to another shell, the old one
	 * has its press cancelled.
	 */
	private SubAreaShell touchedArea;
	private OnFeedElementClickListener clickListener;
	protected SubAreaShell.OnAreaClickListener areaClickListener;
	/**
	 * 按钮位于feedlist的位置
	 */
	private int feedPos;
	
	public void setOnFeedElementClickListener(OnFeedElementClickListener l){
		clickListener = l;
	}

	public void setFeedPos(int pos){
		feedPos = pos;
	}
	
	/**
	 * Taps on the operation buttons: the comment, like and share (forward or quote) areas report
	 * their element with the feed position.
	 */
	static class OperationAreaClickListener implements SubAreaShell.OnAreaClickListener {
		final FeedOperationView view;

		OperationAreaClickListener(FeedOperationView view) {
			this.view = view;
		}

		/**
		 * Maps the shell by identity to a feed element, and anything unmatched becomes NOTHING.
		 */
		@Override
		public void onAreaClick(SubAreaShell shell, com.syteria.widget.textwidget.TextCell cell) {
			// Does nothing without a registered listener or a shell.
			if (view.clickListener == null || shell == null)
				return;
			FeedElement element;
			if (shell == view.commentArea)
				element = FeedElement.COMMENT_BUTTON;
			else if (shell == view.likeArea)
				element = FeedElement.PRAISE_BUTTON;
			else if (shell == view.shareArea)
				element = FeedElement.SHARE;
			else
				element = FeedElement.NOTHING;
			view.clickListener.onElementClick(element, Integer.valueOf(view.feedPos), view);
		}
	}

	/**
	 * Static getters that let outside classes read this view's private state.
	 */
	public static int getFeedPos(FeedOperationView opView){ return opView.feedPos; }
	public static BusinessFeedData getFeedData(FeedOperationView opView){ return opView.feedData; }
	public static OnFeedElementClickListener getClickListener(FeedOperationView opView){ return opView.clickListener; }
	
	public FeedOperationView(Context context){
		super(context);
		areaClickListener = new OperationAreaClickListener(this);
		loadDrawables();
	}
	
	public FeedOperationView(Context context, AttributeSet attrs){
		super(context, attrs);
		areaClickListener = new OperationAreaClickListener(this);
		loadDrawables();
	}
	
	public FeedOperationView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		areaClickListener = new OperationAreaClickListener(this);
		loadDrawables();
	}
	/**
	 * 加载图片资源
	 */
	private void loadDrawables(){
		Resources res = getContext().getResources();
		likeIcon = res.getDrawable(R.drawable.btn_like);
		likedIcon = res.getDrawable(R.drawable.btn_liked);
		commentIcon = res.getDrawable(R.drawable.btn_comment);
		forwardIcon = res.getDrawable(R.drawable.btn_forward);
        quoteIcon = res.getDrawable(R.drawable.fc_btn_quote);
	}
	
	/**
	 * Old shell references are cleared first, so a button that is now hidden leaves no stale shell
	 * to draw or hit-test.
	 */
	public void buildAreas(){
		if(commentArea != null) commentArea = null;
		if(likeArea != null) likeArea = null;
		if(shareArea != null) shareArea = null;
		
		if(showComment){
			// Keys combine an action prefix with the feed key, so each feed asks AreaManager for
			// its own area per action. The numeric argument is passed as the area type, and false
			// turns off the pulse.
			String key = "comment_" + feedData.getFeedCommInfo().feedKey;
			FeedOperationArea area = AreaManager.getInstance().getOperationArea(layoutParams, key,
					1, commentIcon, false);
			if(area != null){
				commentArea = SubAreaShell.obtain(area);
				commentArea.setClickListener(areaClickListener);
				commentArea.setView(this);
			}
		}
	
		if(showLike){
			String key = "like_" + feedData.getFeedCommInfo().feedKey;
			FeedOperationArea area;
			// Three like states: a feed that is not real gets the plain like icon without
			// animation, an already-liked feed gets the liked icon without animation, and
			// otherwise the like icon pulses with the liked icon as its alternate.
			if(feedData.getLocalInfo().isNotReal())
				area = AreaManager.getInstance().getOperationArea(layoutParams, key, 37, likeIcon, false);
			else if(feedData.getLikeInfo().liked) // 自己赞过
				area = AreaManager.getInstance().getOperationArea(layoutParams, key, 37, likedIcon, false);
			else{// 没赞过,没有操作
				area = AreaManager.getInstance().getOperationArea(layoutParams, key, 37, likeIcon, true);
				if(area != null)
					area.setAltIcon(likedIcon);
			}

			if(area != null){
				likeArea = SubAreaShell.obtain(area);
				likeArea.setClickListener(areaClickListener);
				likeArea.setView(this);
			}
		}
		// Forward and quote share one slot; forwardMode picks the key prefix, the type number and
		// the icon.
		if(forwardMode == 0){
			String key = "forward_"+feedData.getFeedCommInfo().feedKey;
			FeedOperationArea area = AreaManager.getInstance().getOperationArea(layoutParams, key, 38, forwardIcon, false);
			if(area != null){
				shareArea = SubAreaShell.obtain(area);
				shareArea.setClickListener(areaClickListener);
				shareArea.setView(this);
			}
		}else if (1 == forwardMode) {
            String key = "quote_"+feedData.getFeedCommInfo().feedKey;
            FeedOperationArea area = AreaManager.getInstance().getOperationArea(layoutParams, key, 39, quoteIcon, false);
            if(area != null){
                shareArea = SubAreaShell.obtain(area);
                shareArea.setClickListener(areaClickListener);
                shareArea.setView(this);
            }
        }
		
	}
	
	/**
	 * When forward_check is false, the share button is hidden whatever the feed allows.
	 */
	public void setFeedData(AreaLayoutParamsBase params, BusinessFeedData fd, boolean forward_check){
		this.layoutParams = params;
		feedData = fd;
		allowForward = forward_check;
		updateFlags();
	}

	/**
	 * Forward wins over quote when both are possible, and forwardMode stays -1 when neither is.
	 */
	private void updateFlags() {
		showLike = feedData.getLocalInfo().canLike();
		showComment = feedData.getLocalInfo().operateFlag0;

		if (!allowForward) {
			forwardMode = -1;
		} else if (QZoneFeedUtil.canForward(feedData)) {
			forwardMode = 0;
		} else if (QZoneFeedUtil.canQuote(feedData)) {
			forwardMode = 1;
		} else {
			forwardMode = -1;
		}
	}

	/**
	 * True when no button would show; onMeasure then reports 0 by 0.
	 */
	public boolean hasNoActions(){ return !showComment && !showLike && forwardMode < 0; }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec ){
		if(layoutParams != null && !hasNoActions()){
			// The height is the button height plus 10 px; for example, a 56 px button gives 66.
			setMeasuredDimension(layoutParams.getAreaWidth(), buttonHeight + 10);
		}else
			setMeasuredDimension(0, 0);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		if(feedData != null && layoutParams != null){
			// Centers the row vertically; with the example above, (66 - 56) / 2 = 5. The move is
			// undone after drawing.
			canvas.translate(0, (getMeasuredHeight() - buttonHeight)/2);
			// The share button is drawn at the left edge without a shift or an offset.
			if(shareArea != null)
				shareArea.draw(canvas, null);
			
			if(likeArea != null){
				// Keeps like one spacing to the left of comment. For example, with an area of 700,
				// buttons of 114 and a spacing of 14, like sits at 700 - 228 - 14 = 458 and
				// comment at 700 - 114 = 586.
				int shift = layoutParams.getAreaWidth() - buttonWidth*2 - buttonSpacing;
				// The shift is stored on the shell as well as applied to the canvas, so the shell
				// carries its on-screen x position.
				likeArea.setOffsetX(shift);
				canvas.translate(shift, 0);
				likeArea.draw(canvas, null);
				canvas.translate(-shift, 0);
			}
			if(commentArea != null){
				int shift = layoutParams.getAreaWidth() - buttonWidth;
				commentArea.setOffsetX(shift);
				canvas.translate(shift, 0);
				commentArea.draw(canvas, null);
				canvas.translate(-shift, 0);
			}
			canvas.translate(0, -(getMeasuredHeight() - buttonHeight)/2);
		}

	}
	
	/**
	 * Events are ignored and not consumed until feed data is set. Moving to a different shell
	 * cancels the press on the previous one.
	 */
	public boolean onTouchEvent(MotionEvent event){
		boolean consumed = false;
		if(feedData != null){
			SubAreaShell area = findAreaAt(event.getX(), event.getY());
			if (area != touchedArea) {
				if (touchedArea != null) {
					touchedArea.cancelPress();
				}
				touchedArea = area;
			}
			
			if (area != null) {
				// A copy is shifted into the shell's own coordinates so the original event stays
				// unchanged for super, and the copy goes back to the MotionEvent pool after use.
				MotionEvent e = MotionEvent.obtain(event);
				e.offsetLocation((float) (area.getLeft() * -1),
						(float) (area.getTop() * -1));
				consumed = area.handleTouchEvent(e);
				e.recycle();
				// An UP that the shell does not consume is reported as a tap on NOTHING.
				if(!consumed && event.getAction() == MotionEvent.ACTION_UP){
					clickListener.onElementClick(FeedElement.NOTHING, Integer.valueOf(feedPos), this);
				}
			} else {
				consumed = super.onTouchEvent(event);
			}
		}
		return consumed;
	}

	
	/**
	 * Checked in the order share, like, comment, so the first match wins if bounds overlap.
	 */
	public SubAreaShell findAreaAt(float x, float y) {
		// 转发/引用按钮
		if (containsPoint(shareArea, x, y)) {
			return shareArea;
			// 赞按钮
		} else if (containsPoint(likeArea, x, y)) {
			return likeArea;
			// 评论按钮
		} else if (containsPoint(commentArea, x, y)) {
			return commentArea;
		}
		return null;
	}
	
	/**
	 * The inequalities are strict, so a point exactly on an edge misses, and a null shell never
	 * matches.
	 */
	private static boolean containsPoint(SubAreaShell sub, float x, float y) {
		return sub != null && sub.getTop() < y
				&& sub.getBottom() > y
				&& sub.getLeft() < x
				&& sub.getRight() > x;
	}

	@Override
	public void recycle() {
		feedData = null;
		SubAreaShell.recycle(commentArea);
		commentArea = null;
		SubAreaShell.recycle(likeArea);
		likeArea = null;
		SubAreaShell.recycle(shareArea);
		shareArea = null;
	}

}
