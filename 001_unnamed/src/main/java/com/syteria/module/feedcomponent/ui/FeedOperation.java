/*
 * Drives the like, comment and forward action bar of one feed item, together with the attach area
 * and the visitor view beneath it. A caller binds data with bindData and the info setters, sets
 * mode, the hide flags and the per-button switches, and then doUpdate applies them. In doUpdate,
 * updateActionVisibility shows or hides the bar, and its return value decides whether the attach
 * view sits at the bottom. Clicks on the three buttons and long-press events from the like view go
 * to the shared click listener with the feed position, and they are ignored while mode is 0. reset
 * restores the flags for reuse, and recycle passes recycling on to the attach view.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.FeedUtil;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.proxy.feedcomponent.model.CellVisitorInfo;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.proxy.feedcomponent.ui.SuperLikeView;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.FeedOperationAnimationListener;

public class FeedOperation extends FeedViewSection implements View.OnClickListener,
		RecycleableWrapper {
	/**
	 * Density-scaled top margin for updatePraiseUsers, truncated to int; for example, density 1.5
	 * gives 22 px.
	 */
	private static final int praiseTopMargin = (int) (15f * GlobalEnv
			.getDensity());
	private static final String TAG = "FeedOperation";
	private View actionBar;

	private FeedAttachView attachView;
	private View commentButton;
	private VisitView visitView;

	private View forwardButton; // 转发
	/**
	 * Time of the last accepted like click in milliseconds; it starts at 0, so the first click
	 * passes.
	 */
	private long lastClickTime;
	private boolean praiseSelected;
	private boolean bottomFlag;
	/**
	 * Gates every button and click: 0 disables them all, and any other value enables them subject
	 * to the per-button switches; reset sets it to 2.
	 */
	private int mode;
	private boolean hideActions;
	private boolean hideLikes;
	private BusinessFeedData feedData;
	private SuperLikeView superLikeView;
	protected CellVisitorInfo visitorInfo;
	private View recomView;
	private View recomMarkView;
	private CharSequence praiseLabel = "";
	private CharSequence commentLabel = "";
	private boolean forceHide;
	private VisitAndPraiseAvatarsView praiseAvatarsView;
	private CellCommentView commentView;

	private boolean hasSpecialAttr = false;
	private boolean isBizRecom = false;
	private boolean isPicUpLayout;
	private boolean isSpecialFeed;
	/**
	 * Per-button switches the detail page sets for the bound feed (off for promoted feeds or
	 * without the right); mode still gates all of them.
	 */
	private boolean likeEnabled = true;
	private boolean commentEnabled = true;
	private boolean forwardEnabled = true;

	public static SuperLikeView getSuperLikeView(FeedOperation feedOperation) {
		return feedOperation.superLikeView;
	}

	public static int getMode(FeedOperation feedOperation) {
		return feedOperation.mode;
	}

	/**
	 * The views are not looked up here, yet bindListeners dereferences them, so findViews must
	 * already have run for this instance.
	 */
	public FeedOperation(Context context, FeedView rootView) {
		super(context, rootView);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		bindListeners();
	}
	
	public FeedOperation(Context context, View rootView, Object uniKey) {
		super(context, rootView, uniKey);
		findViews(rootView);
		bindListeners();
	}

	/**
	 * Must follow findViews: it makes this section the click listener of the three buttons and
	 * loads the two labels from text resources.
	 */
	private void bindListeners() {
		superLikeView.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		praiseLabel = FeedResources.getTextValue(1366);
		commentLabel = FeedResources.getTextValue(1367);
	}

	@Override
	public void setFeedView(FeedView rootView) {
		findViews(rootView);
	}

	/**
	 * The like, comment and forward buttons are searched inside the action bar, while the other
	 * views are searched in the whole root; the like view's events are also wired to
	 * SuperLikeListener here.
	 */
	protected void findViews(View rootView) {
		actionBar = rootView.findViewById(FeedResources.getViewId(2187));
		superLikeView = (SuperLikeView) actionBar
				.findViewById(FeedResources.getViewId(2188));
		commentButton = actionBar
				.findViewById(FeedResources.getViewId(2189));
		forwardButton = actionBar
				.findViewById(FeedResources.getViewId(2190));
		attachView = (FeedAttachView) rootView
				.findViewById(FeedResources.getViewId(2191));
		commentView = (CellCommentView)rootView.findViewById(FeedResources.getViewId(2205));
		attachView.setFocusable(true);
		superLikeView.setFocusable(true);
		commentButton.setFocusable(true);
		forwardButton.setFocusable(true);
		
		superLikeView.setOnEventBack(new SuperLikeListener());
		visitView = (VisitView) rootView.findViewById(FeedResources
				.getViewId(2331));
		recomView = rootView.findViewById(FeedResources
				.getViewId(2332));
		recomMarkView = rootView.findViewById(FeedResources
				.getViewId(2333));
	}
	public void checkFeedEnv(){
		if(!FeedEnv.isFeedCheckEnabled())
			return;
	}
	/**
	 * Returns true only when the bar is shown, which needs at least one of hideActions, hideLikes
	 * and forceHide set and a feed that is not a picture-up layout; the hidden branch also hides
	 * both recommendation views.
	 */
	private boolean updateActionVisibility(BusinessFeedData feedData) {
		boolean b = false;

		if ((hideActions || hideLikes || forceHide) && !isPicUpLayout) {
			b = true;
			show(actionBar);
			checkFeedEnv();
			setVisibility(View.VISIBLE, superLikeView);
			superLikeView.setSelected(praiseSelected);
			// A button is enabled only when mode is non-zero and its own switch is on; for
			// example, mode 2 with likeEnabled false leaves the like view disabled.
			superLikeView.setEnabled(mode != 0 && likeEnabled);
			setVisibility(View.VISIBLE, commentButton);
			commentButton.setEnabled(mode != 0 && commentEnabled);
			show(forwardButton);
			forwardButton.setEnabled(mode != 0 && forwardEnabled);
			updateShareVisibility(feedData);

		} else {
			b = false;
			hide(actionBar);
			hide(recomView);
			hide(recomMarkView);
		}
		return b;
	}



	@Override
	protected void doUpdate() {
		// The attach view counts as on the bottom only when the bar is hidden and bottomFlag is
		// set; whenever the bar is shown, bottom is false.
		boolean bottom1 = updateActionVisibility(feedData);
		boolean bottom = !bottom1 && bottomFlag;
		// Feeds with special attributes or business recommendations show no attach area at all.
		if (hasSpecialAttr || isBizRecom) {
			hide(attachView);
		} else {
			attachView.setIsOnBottom(bottom);
			// The attach areas are rebuilt from the infos set for this feed.
			attachView.reset();
			attachView.buildAreas();
			show(attachView);
			attachView.forceLayout();
		}

		visitView.bindVisitorInfo(visitorInfo);
		visitView.invalidate();

		// Marks the section's root view for a full layout on the next pass, so size changes from
		// the bar and attach area are picked up.
		view.forceLayout();
	}

	public void updateActions(BusinessFeedData feedData) {
		updateActionVisibility(feedData);
	}

	/**
	 * Plays only while the like view is not yet selected, that is on a like rather than an unlike,
	 * and the listener receives this section.
	 */
	private void playPraiseAnimation() {
		if (!superLikeView.isSelected()) {
			int id = FeedResources.getAnimationResId(4098);
			Context ctx = getContext();
			if (ctx != null) {
				Animation anim = AnimationUtils.loadAnimation(getContext(), id);
				if (anim != null) {
					anim.setAnimationListener(new FeedOperationAnimationListener(this));
					superLikeView.startAnimation(anim);
				}
			}
		}
	}

	// Ignores clicks that come within one second of the last accepted one.
	private boolean isClickAllowed() {
		long cur = System.currentTimeMillis();
		// The second test lets a click through when the clock has moved back; for example, with
		// the last accepted click at 5000 ms, a click at 5800 is dropped (800 ≤ 1000) and one at
		// 6100 is accepted and becomes the new reference.
		if (cur - lastClickTime > 1000L
				|| cur < lastClickTime) {
			lastClickTime = cur;
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (mode != 0 && clickListener != null) {
			// The comment view is looked up again here if findViews left it null; comment and
			// forward clicks report it as the source with its clicked point, or null when it is
			// still missing.
			if (commentView == null && view != null)
				commentView = (CellCommentView)view.findViewById(FeedResources.getViewId(2205));
			if (v == superLikeView) {
				// Only like clicks are throttled; the animation starts before the listener is
				// told, while the like view still shows its old selected state.
				if (isClickAllowed()) {
					playPraiseAnimation();
					clickListener.onClick(view,
							FeedElement.PRAISE_BUTTON, position, position);
				}
			} else if (v == commentButton) {
				ClickedPoint cp = this.commentView != null ? commentView.getClickedPoint() : null;
				clickListener.onClick(commentView,
						FeedElement.COMMENT_BUTTON, position, cp);
			} else if (v == forwardButton) {
				ClickedPoint cp = this.commentView != null ? commentView.getClickedPoint() : null;
				clickListener.onClick(commentView,
						FeedElement.FORWARD_BUTTON, position, cp);
			}
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setHideActions(boolean hideActions) {
		this.hideActions = hideActions;
	}

	public void setHideLikes(boolean hideLikes) {
		this.hideLikes = hideLikes;
	}

	public void setPraiseSelected(boolean praiseSelected) {
		this.praiseSelected = praiseSelected;
	}

	public void setForceHide(boolean forceHide) {
		this.forceHide = forceHide;
	}

	public void setBottomFlag(boolean bottomFlag) {
		this.bottomFlag = bottomFlag;
	}

	public void setLikeEnabled(boolean enabled) {
		this.likeEnabled = enabled;
	}

	public void setCommentEnabled(boolean enabled) {
		this.commentEnabled = enabled;
	}

	public void setForwardEnabled(boolean enabled) {
		this.forwardEnabled = enabled;
	}

	/**
	 * Restores defaults so a reused section carries no flags from its previous feed; feedData,
	 * hasSpecialAttr, isBizRecom and isPicUpLayout are left for bindData to overwrite.
	 */
	public void reset() {
		isSpecialFeed = false;
		mode = 2;
		hideLikes = false;
		hideActions = false;
		forceHide = false;
		praiseSelected = false;
		bottomFlag = false;
		likeEnabled = true;
		commentEnabled = true;
		forwardEnabled = true;
		visitorInfo = null;
		attachView.reset();
		visitView.reset();
	}

	/**
	 * Returns the comment button's tag for key, or null when the button or that tag is absent.
	 */
	public Object getCommentTag(int key) {

		return (commentButton != null && commentButton.getTag(key) != null) ? commentButton
				.getTag(key) : null;
	}

	public void bindData(BusinessFeedData feedData) {
		this.feedData = feedData;
		// Any bit of mask 0xc00 marks a special feed; for example, feedsAttr 0x400 gives 0x400 &
		// 0xc00 = 0x400, so hasSpecialAttr becomes true and doUpdate hides the attach view.
		if (feedData != null
				&& (feedData.getFeedCommInfo().feedsAttr & 0xc00) != 0) {
			hasSpecialAttr = true;
		} else {
			hasSpecialAttr = false;
		}
		// With null data only hasSpecialAttr changes, and the rest of the per-feed state keeps its
		// last value.
		if (feedData != null) {
			isBizRecom = feedData.getFeedCommInfo().isBizRecomFeeds();
			isPicUpLayout = feedData.getFeedCommInfo().isPicUpLayout();
			setVisitorInfo(feedData.getVisitorInfo());
			isSpecialFeed = FeedEnv.isSpecialFeed(feedData);

			if (FeedEnv.isAccessibilityEnabled()) {
				if (!TextUtils.isEmpty(feedData.feedAttachReadstr)) {
					attachView.setContentDescription(feedData.feedAttachReadstr);
				}
				superLikeView.setContentDescription("点赞");
				forwardButton.setContentDescription("转发");
				commentButton.setContentDescription("评论");
			}

			// For ad feeds the bar itself becomes clickable and routes to onClick, where it
			// matches no button branch, so the tap is consumed without any action.
			if (feedData.isAdFeeds()) {
				actionBar.setOnClickListener(this);
			} else {
				actionBar.setOnClickListener(null);
				actionBar.setClickable(false);
			}

			if (FeedEnv.isAccessibilityEnabled() &&  !TextUtils.isEmpty(feedData.feedVisitLikeReadstr)) {
				visitView.setContentDescription(feedData.feedVisitLikeReadstr);
			}
			// New-style ads that carry a recommend action hide the visitor view, and every other
			// feed shows it.
			if(feedData.isNewAdvStyle() && feedData.getRecommAction() != null){

				visitView.setVisibility(View.GONE);
			}else{

				visitView.setVisibility(View.VISIBLE);
			}
			updateShareVisibility(feedData);
		}
	}

	/**
	 * The two views show when the feed has likes or comments and recomType is not 7, or when it
	 * has a red bonus whatever the recomType; otherwise recomView turns INVISIBLE and keeps its
	 * space, while recomMarkView turns GONE and gives its space up.
	 */
	private void updateShareVisibility(BusinessFeedData feedData) {
		if (((FeedUtil.hasLikes(feedData) || FeedUtil.hasComments(feedData)) && feedData.getFeedCommInfo().recomType != 7) || FeedUtil.hasRedBonus(feedData)) {
			recomView.setVisibility(View.VISIBLE);
			recomMarkView.setVisibility(View.VISIBLE);
		} else {
			recomView.setVisibility(View.INVISIBLE);
			recomMarkView.setVisibility(View.GONE);
		}
	}

	public void setRemarkInfo(CellRemarkInfo info) {
		attachView.setRemarkInfo(info);
	}

	public void setReferInfo(CellReferInfo info) {
		attachView.setReferInfo(info);
	}

	public void setLbsInfo(CellLbsInfo info) {
		attachView.setLbsInfo(info);
	}

	public void setPermissionInfo(CellPermissionInfo info) {
		// Permission info is not shown in this section.
	}

	public void setTitleInfo(CellTitleInfo info) {
		attachView.setTitleInfo(info);
	}

	public void setVisitorInfo(CellVisitorInfo info) {
		this.visitorInfo = info;
	}
	
	public void updatePraiseUsers(List<User> praiseUsers, int totalCount){
		// praiseAvatarsView is never assigned and nothing can set it: the layouts this section binds
		// hold no avatars view (a feed's likes show in FeedComment's praise list), so a call throws.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.praiseAvatarsView
				.getLayoutParams();

		// 如果没有点赞,梳理topMargin,重新刷新layout
		if (praiseUsers == null || praiseUsers.size() == 0) {
			praiseAvatarsView.setPraiseData(null, 0);
			// Margins are rewritten and a layout is requested only when they differ, so repeated
			// updates with the same state cause no relayout.
			if (lp.topMargin != 0 || lp.bottomMargin != 0) {
				lp.topMargin = 0;
				lp.bottomMargin = 0;
				praiseAvatarsView.requestLayout();
			}
		} else {
			praiseAvatarsView.setPraiseData(praiseUsers, totalCount);
			// A non-empty list gets praiseTopMargin on top and 0 at the bottom, following the same
			// only-on-change rule.
			if ((lp.topMargin != praiseTopMargin) || (lp.bottomMargin != 0)) {
				lp.topMargin = praiseTopMargin;
				lp.bottomMargin = 0;
				praiseAvatarsView.requestLayout();
			}
			if (FeedEnv.isAccessibilityEnabled())
				praiseAvatarsView.setContentDescription(praiseAvatarsView.getPraiseText());
		}
	}

	/**
	 * Passes the one listener to this section, the attach view and the visitor view, so all three
	 * report through it.
	 */
	public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
		setClickListener(listener);
		attachView.setOnFeedElementClick(listener);
		visitView.setOnFeedElementClickListener(listener);
	}

	/**
	 * The attach view always receives the position, while the avatars and visitor views also need
	 * the feed view's container position and are updated only when feedView is set.
	 */
	public void setFeedPosition(int position) {
		setPosition(position);
		attachView.setFeedPos(position);
		if(praiseAvatarsView != null &&feedView != null )
			praiseAvatarsView.setFeedPosition(position,feedView.containerPosition);
		if (feedView != null)
			visitView.setFeedPosition(position,feedView.containerPosition);
	}

	public int getActionBottom() {
		return actionBar.getBottom();
	}

	@Override
	public void recycle() {
		attachView.recycle();
	}

	/**
	 * Maps like-view events to actions while mode is non-zero: a plain click re-enters onClick
	 * through performClick and so gets the same throttle and animation, and all three long-press
	 * phases reach the click listener as SUPERLIKE_ANIMATION with the event as extra data.
	 */
	class SuperLikeListener implements SuperLikeView.OnEventBack {
		private SuperLikeListener() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		@Override
		public void onEvent(SuperLikeView.Event e, View v) {
			if (mode != 0) {
				switch (e) {
				case CLICK:
					v.performClick();
					break;
				case START_LONG_PRESS:
				case CANCEL_LONG_PRESS:
				case END_LONG_PRESS:
					clickListener.onClick(view,
							FeedElement.SUPERLIKE_ANIMATION, position, e);
					break;
				default:
					break;
				}
			}
		}
	}
}
