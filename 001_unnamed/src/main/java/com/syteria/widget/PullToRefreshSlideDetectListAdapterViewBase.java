/*
 * Pull-to-refresh base for an AbsListView that also acts as that list's scroll listener.
 * addRefreshableView wraps the list in a FrameLayout, and that container also holds any empty view
 * and fills the height left in the layout. Each onScroll call can raise a last-item-visible notice
 * and is passed on to one outside scroll listener. Pulling down is allowed only when the first
 * item is fully in view, and pulling up only when the last item is in view. scrollToTop resets
 * both the list position and the header offset.
 */
package com.syteria.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syteria.util.PlatformUtil;
import com.syteria.widget.internal.EmptyViewMethodAccessor;
import com.tencent.widget.AbsListView;

public abstract class PullToRefreshSlideDetectListAdapterViewBase extends PullToRefreshBase<AbsListView> implements AbsListView.OnScrollListener {
    static final boolean DEFAULT_SHOW_INDICATOR = true;
    /**
     * Null until addRefreshableView runs; setEmptyView dereferences it when it adds a view or
     * replaces an old one.
     */
    private FrameLayout emptyContainer;
    private View emptyView;
    private PullToRefreshBase.OnLastItemVisibleListener lastItemVisibleListener;
    /**
     * Item count at which the last-item notice last fired; -1 means the notice may fire again.
     */
    private int lastNotifiedItem = -1;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * When false, onScrollChanged moves the empty view against this layout's scroll so it stays in
     * place; true by default.
     */
    private boolean scrollEmptyView = true;

    public PullToRefreshSlideDetectListAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshSlideDetectListAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshSlideDetectListAdapterViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PullToRefreshSlideDetectListAdapterViewBase(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // notify the listener once per position when the list nears its end
        if (lastItemVisibleListener != null) {
            // Example: first 10, visible 5 gives i = 15, so the listener fires at 15 items; it
            // fires again when i changes, or at the end again after scrolling away from it.
            int i = firstVisibleItem + visibleItemCount;
            // Requiring visible items keeps an empty list, where 0 + 0 equals a total of 0, from
            // firing the notice.
            if ((visibleItemCount > 0) && (i == totalItemCount) && (i != lastNotifiedItem)) {
                lastNotifiedItem = i;
                lastItemVisibleListener.onLastItemVisible();
            } else if (i != totalItemCount) {
                lastNotifiedItem = -1;
            }
        }
        // The outside listener gets every scroll event with the same arguments, after any
        // last-item notice.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null)
            scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        // keep the empty view in place while this layout scrolls
        if ((this.emptyView != null) && (!this.scrollEmptyView))
            this.emptyView.scrollTo(-newX, -newY);
    }

    /**
     * Replaces any previous empty view in the container. The new view is detached from its old
     * parent, because addView fails on a view that already has a parent, and it is added at full
     * size (-1 is MATCH_PARENT). The list is told about the view too, through setEmptyViewInternal
     * when the list is an EmptyViewMethodAccessor. Passing null removes the current view and
     * clears it on the list.
     */
    public final void setEmptyView(View view) {
        if (this.emptyView != null)
            this.emptyContainer.removeView(this.emptyView);
        if (view != null) {
            // A clickable view takes touches on itself instead of letting them reach the list
            // behind it.
            view.setClickable(true);
            ViewParent parent = view.getParent();
            if ((parent != null) && ((parent instanceof ViewGroup)))
                ((ViewGroup) parent).removeView(view);
            this.emptyContainer.addView(view, -1, -1);
        }
        if (refreshableView instanceof EmptyViewMethodAccessor)
            ((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(view);
        else
            refreshableView.setEmptyView(view);
        this.emptyView = view;
    }

    public final void setScrollEmptyView(boolean scrollEmptyView) {
        this.scrollEmptyView = scrollEmptyView;
    }

    public final void setOnLastItemVisibleListener(PullToRefreshBase.OnLastItemVisibleListener listener) {
        this.lastItemVisibleListener = listener;
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void addRefreshableView(Context context, AbsListView listView) {
        emptyContainer = new FrameLayout(context);
        emptyContainer.addView(listView, -1, -1);
        // The container gets height 0 with weight 1, so it takes whatever height the other
        // children of this layout leave.
        addViewInternal(emptyContainer, new LinearLayout.LayoutParams(-1, 0, 1.0F));
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    /**
     * When there are items, the result is true only when position 0 is shown and its child's top
     * is not above the list's top. If position 0 is shown but has no child view yet, the result is
     * false. With no adapter or an empty one, the result is true unless the list has children and
     * no visible empty view; then the same top test applies. Example: child top 0 and list top 0
     * gives true, and child top -5 gives false.
     */
    private boolean isFirstItemVisible() {
        boolean result = true;
        Adapter adapter = refreshableView.getAdapter();
        if (adapter != null && !adapter.isEmpty()) {
            if (refreshableView.getFirstVisiblePosition() == 0) {
                View childAt = refreshableView.getChildAt(0);
                if (childAt != null) {
                    if (childAt.getTop() < refreshableView.getTop()) {
                        result = false;
                    }
                    return result;
                }
            }
            // Reached when position 0 is off screen or has no child view yet.
            result = false;
        } else {
            View listEmptyView = refreshableView.getEmptyView();
            if ((listEmptyView == null || listEmptyView.getVisibility() != View.VISIBLE)
                    && refreshableView.getChildCount() > 0) {
                if (refreshableView.getFirstVisiblePosition() == 0) {
                    View childAt = refreshableView.getChildAt(0);
                    if (childAt != null) {
                        result = childAt.getTop() >= refreshableView.getTop();
                    }
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * The result is true with no adapter or an empty one. Otherwise the last position must be on
     * screen, and its child's bottom may sit at most 15 px below the list's bottom. Example: with
     * list bottom 800, a last child bottom of 812 gives true and 820 gives false.
     */
    private boolean isLastItemVisible() {
        Adapter adapter = refreshableView.getAdapter();
        boolean result;
        if (adapter != null && !adapter.isEmpty()) {
            int count = refreshableView.getCount();
            int lastPosition = refreshableView.getLastVisiblePosition();
            if (lastPosition == count - 1) {
                // Children are indexed from the first visible position, so with position 49 last
                // and 40 first, the child index is 9.
                int index = lastPosition - refreshableView.getFirstVisiblePosition();
                View childAt = refreshableView.getChildAt(index);
                if (childAt != null) {
                    return childAt.getBottom() <= refreshableView.getBottom() + 15;
                }
            }
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @TargetApi(8)
    public final void scrollToTop() {
        // Jumps the list to position 0. On platform version 8 or later it also makes a
        // zero-distance smoothScrollBy call. It then sets the header scroll to header height plus
        // the current scroll Y, and animates this layout to the refreshing offset during a
        // refresh, or to 0 otherwise.
        AbsListView lv = getRefreshableView();
        if (lv != null) {
            lv.setSelection(0);
            if (PlatformUtil.version() >= 8)
                lv.smoothScrollBy(0, 0);
            setHeaderScroll(getHeaderHeight() + getScrollY());
            if (isRefreshing())
                smoothScrollTo(getRefreshingScrollY());
            else {
                smoothScrollTo(0);
            }
        }
    }

    /**
     * Each concrete subclass decides what menu info it exposes, and may return null.
     */
    @Override
    public abstract ContextMenu.ContextMenuInfo getContextMenuInfo();

    /** The list inside (same as getRefreshableView). */
    public AbsListView getListView() {
        return getRefreshableView();
    }
}
