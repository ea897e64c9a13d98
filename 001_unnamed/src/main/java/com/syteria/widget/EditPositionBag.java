/*
 * Keeps one list item positioned above a comment input panel while that panel is open, and can put
 * it back afterwards. prepareForView measures the item's list position, target top and height from
 * the view hierarchy and makes this bag the single active one, held in the static sActiveBag.
 * Panel height changes reach only the active bag, which places the item with setSelectionFromTop;
 * onScrolled then scrolls the pull-to-refresh list by any shift that remains. Closing the panel
 * undoes that scroll, clears the active slot and, if preparePendingScroll armed it, scrolls back
 * to the target top. Bags are cached per integer key, and mListView must be set before height
 * changes arrive.
 */
package com.syteria.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.tencent.widget.ListView;

import mqq.app.MobileQQ;

import unnamed.PositionBagDelayTask;
import unnamed.PositionBagRefreshTask;

public class EditPositionBag implements EmoEditPanel.OnStateChangeCallback {
	public static final int POSITION_TOP = 0;
	public static final int POSITION_CENTER = 1;
	public static final int POSITION_BOTTOM = 2;

	public static final int MODE_TOP = 0;
	public static final int MODE_CENTER = 1;
	public static final int MODE_BOTTOM = 2;

	private Handler mHandler;
	private int mPosition;
	private int mTargetTop;
	private int mTargetHeight;
	public ListView mListView;
	public QZonePullToRefreshListView mRefreshListView;
	public int mScrollBase;
	public int mPositionType;
	public int mHeaderHeight;
	public int mParentOffset;
	public int mViewType;
	public int mExtraOffset;
	/** The screen's comment input bar, below the list, that the edited item is kept above. */
	public View inputView;
	private int mSelectionOffset;
	private boolean mTracking;
	private boolean mNeedScrollReset;
	private boolean mPendingScroll;
	private int mChildHeight;
	public boolean mSmoothScrollDisabled;
	/** The list's scroll state when the edit began; the list jumps rather than glides while it still moves. */
	public int scrollState;

	/**
	 * 8 dp converted to pixels once when the class loads; at density 2 it is 16 px, taken off the
	 * feed height in center and bottom modes.
	 */
	private static int sPaddingPx = (int) (8.0F * BaseConfig.getDensity());

	/**
	 * Only this bag answers the input panel callbacks; prepare sets it and onInputClosed clears
	 * it.
	 */
	private static EditPositionBag sActiveBag;

	private static SparseArray<EditPositionBag> sInstances;

	public EditPositionBag() {
		// Class-verification hack: references MobileQQ from this class
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// A no-argument Handler binds to the creating thread's Looper, so the bag must be built on
		// a thread that has one.
		this.mHandler = new Handler();
	}

	public static void performScroll(EditPositionBag bag) {
		bag.scrollToTarget();
	}

	public static void performSelection(EditPositionBag bag, int offset) {
		bag.setSelectionWithOffset(offset);
	}

	public static EditPositionBag obtain() {
		return new EditPositionBag();
	}

	/**
	 * Makes this bag again the one that reacts to the input panel, for the position and view it
	 * was last prepared for (a reply to a comment already in view).
	 */
	public void prepare() {
		sActiveBag = this;
	}

	public void prepare(int position, View view, int positionType) {
		prepareForView(position, view, positionType, 0);
	}

	/**
	 * Reads getTop and getHeight, so the view must already be laid out or the measured values are
	 * 0.
	 */
	public void prepareForView(int position, View view, int positionType, int extraOffset) {
		int targetTop = 0;
		sActiveBag = this;
		this.mPosition = position;
		this.mPositionType = positionType;
		this.mExtraOffset = extraOffset;
		// The cast holds because findListView returns only a QZonePullToRefreshListView or null.
		QZonePullToRefreshListView refreshListView = (QZonePullToRefreshListView) findListView(view);
		this.mSmoothScrollDisabled = false;
		this.mPendingScroll = false;
		int targetHeight;
		int top;
		switch (positionType) {
		case POSITION_TOP: {
			int offset = computeFeedOffset(view);
			// Height is the view's own height plus its summed top offset; for height 100 and
			// offset 40 this gives 140, and a non-zero reported height of 120 instead gives 160.
			targetHeight = view.getHeight() + offset;
			int headerHeight = FeedComponentProxy.INSTANCE.getUiInterface().getViewHeight(view);
			if (headerHeight != 0) {
				targetHeight = headerHeight + computeFeedOffset(view);
			}
			View feedView = findFeedView(view);
			if (feedView != null) {
				targetTop = feedView.getTop();
				this.mChildHeight = feedView.getHeight();
			} else {
				targetTop = 0;
			}
			if (refreshListView != null) {
				ViewParent parent = refreshListView.getParent();
				// The list's top is measured inside its parent, so the parent's top is added to
				// reach the next layout level up.
				int parentTop = parent != null && parent instanceof View ? ((View) parent).getTop() : 0;
				this.mParentOffset = refreshListView.getTop() + parentTop;
			}
			break;
		}
		case POSITION_CENTER: {
			View feedView = findFeedView(view);
			if (feedView != null) {
				targetHeight = feedView.getHeight() - sPaddingPx;
				top = feedView.getTop();
				this.mChildHeight = feedView.getHeight();
			} else {
				top = 0;
				targetHeight = 0;
			}
			if (refreshListView != null) {
				int parentTop = 0;
				ViewParent parent = refreshListView.getParent();
				if (parent != null && parent instanceof View) {
					parentTop = ((View) parent).getTop();
				}
				this.mParentOffset = refreshListView.getTop() + parentTop;
			}
			targetTop = top;
			break;
		}
		case POSITION_BOTTOM: {
			View feedView = findFeedView(view);
			if (feedView != null) {
				targetHeight = feedView.getHeight() - sPaddingPx;
				top = feedView.getTop();
				this.mChildHeight = feedView.getHeight();
			} else {
				top = 0;
				targetHeight = 0;
			}
			if (refreshListView != null) {
				int parentTop = 0;
				ViewParent parent = refreshListView.getParent();
				if (parent != null && parent instanceof View) {
					parentTop = ((View) parent).getTop();
				}
				this.mParentOffset = refreshListView.getTop() + parentTop - (int) (43.0F * BaseConfig.getDensity());
			}
			targetTop = top;
			break;
		}
		// For an unknown type the target top and height are 0 and mParentOffset keeps its last
		// value.
		default:
			targetHeight = 0;
			break;
		}
		this.mTargetTop = targetTop;
		this.mTargetHeight = targetHeight;
	}

	/**
	 * Sums getTop of the view and each ancestor, stopping before the first AbsFeedView when
	 * mViewType is 0, otherwise at the root; a view at top 10 inside a container at top 30 inside
	 * a feed view gives 40.
	 */
	private int computeFeedOffset(View view) {
		int offset = 0;
		if (view != null) {
			while (true) {
				switch (mViewType) {
				case 0:
					if (view instanceof AbsFeedView) {
						return offset;
					}
					break;
				default:
					break;
				}
				offset = view.getTop() + offset;
				ViewParent parent = view.getParent();
				if (parent == null || !(parent instanceof View)) {
					return offset;
				}
				view = (View) parent;
			}
		}
		return offset;
	}

	/**
	 * Returns the view itself or its nearest AbsFeedView ancestor, but only when mViewType is 0;
	 * reaching the list or the root yields null.
	 */
	private View findFeedView(View view) {
		if (view != null)
		 {
			while (!(view instanceof QZonePullToRefreshListView))
			{
				switch (this.mViewType)
				{
		         case 0:
		           if (view instanceof AbsFeedView) {
		           	return view;
		           }
		           break;
		         default:
		           break;
				}
				ViewParent parent = view.getParent();
			    if (parent == null || !(parent instanceof View)) {
			    	return null;
			    }
			    view = (View) parent;
			}
		 }
		return null;
	}

	/**
	 * Returns the view itself or its nearest QZonePullToRefreshListView ancestor, or null at the
	 * root.
	 */
	private View findListView(View view)
	{
		if (view != null) {
			while (!(view instanceof QZonePullToRefreshListView)) {
				ViewParent parent = view.getParent();
				if (parent == null || !(parent instanceof View)) {
					return null;
				}
				view = (View) parent;
			}
			return view;
		}
		return null;
	}

	/**
	 * A one-shot fix after setSelectionWithOffset: the child index is the item's position minus
	 * the first visible one. If the item's top is still at or below the wanted offset, for example
	 * 260 against 200, the list scrolls by 60 and the reset is flagged for onInputClosed.
	 */
	public void onScrolled(int firstVisiblePosition) {
		if (this.mTracking) {
			this.mTracking = false;
			View childView = this.mListView.getChildAt(this.mPosition - firstVisiblePosition);
			if (childView != null) {
				int top = childView.getTop();
				if (top >= this.mSelectionOffset) {
					this.mNeedScrollReset = true;
					this.mRefreshListView.scrollByOffset(top - this.mSelectionOffset);
				}
			}
		}
	}

	@Override
	public void onInputHeightChanged(int height) {
		if ((this.mListView == null) || (sActiveBag != this))
			return;
		// The panel height is reduced by mScrollBase, and the selection is posted so it runs on a
		// later message rather than inside the callback.
		height -= this.mScrollBase;
		if (this.mHandler != null) {
			PositionBagDelayTask delayTask = new PositionBagDelayTask(this, height);
			this.mHandler.post(delayTask);
			return;
		}
		setSelectionWithOffset(height);
	}

	@Override
	public void onInputClosed() {
		// Panel closes that belong to another bag are ignored.
		if (sActiveBag != this)
			return;
		// Undoes the extra scroll that onScrolled applied.
		if ((this.mRefreshListView != null) && (this.mNeedScrollReset))
			this.mRefreshListView.scrollTo(0, 0);
		this.mNeedScrollReset = false;
		sActiveBag = null;
		if ((this.mListView == null) || (this.mPendingScroll == false))
			return;
		if (this.mHandler != null) {
			PositionBagRefreshTask refreshTask = new PositionBagRefreshTask(this);
			this.mHandler.post(refreshTask);
		} else {
			scrollToTarget();
		}
		this.mPendingScroll = false;
	}

	private void setSelectionWithOffset(int offset) {
		this.mNeedScrollReset = false;
		this.mTracking = false;
		// With offset 600, target height 140, header 50, parent offset 100 and extra 0, the item's
		// top lands 310 px from the list's top.
		this.mSelectionOffset = (offset - this.mTargetHeight - this.mHeaderHeight - this.mParentOffset + this.mExtraOffset);
		this.mListView.setSelectionFromTop(this.mPosition, this.mSelectionOffset);
		// Tracking is turned on only after the selection, so the next onScrolled compares against
		// this new offset.
		this.mTracking = true;
	}

	@TargetApi(11)
	private void scrollToTarget() {
		// Glides only on API 11 and later, when smooth scrolling is not disabled and the recorded
		// scroll state is 0, the idle state.
		if ((Build.VERSION.SDK_INT >= 11) && (!this.mSmoothScrollDisabled) && (this.scrollState == 0))
			this.mListView.smoothScrollToPositionFromTop(this.mPosition, this.mTargetTop);
		else
			this.mListView.setSelectionFromTop(this.mPosition, this.mTargetTop);
	}

	public void preparePendingScroll() {
		if (this.mPositionType == 0) {
			// Top mode only: the item's top goes to half the screen minus its height, so on a 1920
			// px screen a 300 px item goes to 660.
			this.mTargetTop = (BaseConfig.getScreenHeight() / 2 - this.mChildHeight);
			this.mPendingScroll = true;
		}
	}

	/**
	 * Reverse lookup of this bag's key in the cache; 0 when the bag is not cached.
	 */
	public int getCacheKey() {
		int key = 0;
		if (sInstances != null) {
			int index = sInstances.indexOfValue(this);
			if ((index >= 0) && (index < sInstances.size()))
				key = sInstances.keyAt(index);
		}
		return key;
	}

	/**
	 * Creates and caches a bag on first request; if creation throws, nothing is stored and null is
	 * returned.
	 */
	public static EditPositionBag getInstance(int key) {
		if (sInstances == null)
			sInstances = new SparseArray<>();
		if (sInstances.get(key) == null) {
			EditPositionBag bag = null;
			try {
				bag = obtain();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bag != null)
				sInstances.put(key, bag);
		}
		return sInstances.get(key);
	}

	public static void clearCache(int key) {
		// A key of 0 or below empties the whole cache; any other key removes only its bag.
		if (sInstances != null)
			if (key <= 0)
				sInstances.clear();
			else
				sInstances.remove(key);
	}

}
