package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syteria.widget.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh around a list or a grid: a pull down may start when the first item is fully in
 * view, a pull up when the last one is. The list sits in a frame that also holds its empty view,
 * and the wrapper tells a listener when the last item comes into view.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    private FrameLayout emptyContainer;
    private View emptyView;
    private OnLastItemVisibleListener lastItemVisibleListener;
    private int lastNotifiedItem = -1;
    private AbsListView.OnScrollListener scrollListener;
    private boolean scrollEmptyView = true;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        attachScrollListener();
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachScrollListener();
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attachScrollListener();
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
        attachScrollListener();
    }

    private void attachScrollListener() {
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
                PullToRefreshAdapterViewBase.this.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (lastItemVisibleListener != null) {
                    int last = firstVisibleItem + visibleItemCount;
                    if (visibleItemCount > 0 && last == totalItemCount && last != lastNotifiedItem) {
                        lastNotifiedItem = last;
                        lastItemVisibleListener.onLastItemVisible();
                    } else if (last != totalItemCount) {
                        lastNotifiedItem = -1;
                    }
                }
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                PullToRefreshAdapterViewBase.this.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    /** Hook for subclasses: the list's scroll state changed (after the user's listener). */
    protected void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** Hook for subclasses: the list scrolled (after the user's listener). */
    protected void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** The list (or grid) inside. */
    public T getListView() {
        return getRefreshableView();
    }

    public FrameLayout getEmptyContainer() {
        return emptyContainer;
    }

    @Override
    protected void addRefreshableView(Context context, T view) {
        emptyContainer = new FrameLayout(context);
        emptyContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addViewInternal(emptyContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
    }

    @Override
    protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        // keep the empty view in place while the header is pulled, unless it should move along
        if (emptyView != null && !scrollEmptyView) {
            emptyView.scrollTo(-newX, -newY);
        }
    }

    /** Shows the view over the list area while the list has no items; null removes it. */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }
        if (view != null) {
            view.setClickable(true);
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            emptyContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (refreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(view);
        } else {
            refreshableView.setEmptyView(view);
        }
        emptyView = view;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** Whether the empty view moves with the header while pulling. */
    public final void setScrollEmptyView(boolean scrollEmptyView) {
        this.scrollEmptyView = scrollEmptyView;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        this.lastItemVisibleListener = listener;
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    /** True when the list is empty, or its first item is shown with its top in view. */
    protected boolean isFirstItemVisible() {
        Adapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (refreshableView.getFirstVisiblePosition() <= 0) {
            View first = refreshableView.getChildAt(0);
            if (first != null) {
                return first.getTop() >= refreshableView.getPaddingTop();
            }
        }
        return false;
    }

    /** True when the list is empty, or its last item is shown with its bottom in view. */
    protected boolean isLastItemVisible() {
        Adapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastIndex = refreshableView.getCount() - 1;
        int lastVisible = refreshableView.getLastVisiblePosition();
        if (lastVisible >= lastIndex - 1) {
            View last = refreshableView.getChildAt(lastVisible - refreshableView.getFirstVisiblePosition());
            if (last != null) {
                return last.getBottom() <= refreshableView.getBottom() - refreshableView.getTop();
            }
        }
        return false;
    }

    /** Adds a header to the list (lists only). */
    /** Gives the inner list its adapter. */
    public void setAdapter(android.widget.ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    /** The adapter position of the first item the inner list shows. */
    public int getFirstVisiblePosition() {
        return getListView().getFirstVisiblePosition();
    }

    /** The adapter position of the last item the inner list shows. */
    public int getLastVisiblePosition() {
        return getListView().getLastVisiblePosition();
    }

    /** The number of items of the inner list (headers and footers included). */
    public int getCount() {
        return getListView().getCount();
    }

    /** Redraws every item view of the inner list. */
    public void invalidateViews() {
        getListView().invalidateViews();
    }

    public void addHeaderView(View view) {
        if (refreshableView instanceof ListView) {
            ((ListView) refreshableView).addHeaderView(view);
        }
    }

    /** Same as addHeaderView. */
    public void addHeader(View view) {
        addHeaderView(view);
    }

    public void addFooterView(View view) {
        if (refreshableView instanceof ListView) {
            ((ListView) refreshableView).addFooterView(view);
        }
    }

    public int getHeaderViewsCount() {
        return refreshableView instanceof ListView ? ((ListView) refreshableView).getHeaderViewsCount() : 0;
    }

    /** Same as getHeaderViewsCount. */
    public int getHeaderCount() {
        return getHeaderViewsCount();
    }

    public void setRecyclerListener(AbsListView.RecyclerListener listener) {
        refreshableView.setRecyclerListener(listener);
    }

    /**
     * A recycler listener written for the host's list widgets: it is told of the rows this list
     * puts aside for reuse just the same.
     */
    public void setRecyclerListener(final com.tencent.widget.AbsListView.RecyclerListener listener) {
        refreshableView.setRecyclerListener(listener == null ? null : new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                listener.onMovedToScrapHeap(view);
            }
        });
    }

    /** Top of the first shown item, relative to the list (0 when the list is empty). */
    public int getListTop() {
        View first = refreshableView.getChildAt(0);
        return first == null ? 0 : first.getTop();
    }

    /** Scrolls the list content by y pixels (positive: towards the end). */
    public void scrollByOffset(int y) {
        refreshableView.scrollListBy(y);
    }

    /** Jumps the list to its first item and hides the header (or shows it while refreshing). */
    public void scrollToTop() {
        refreshableView.setSelection(0);
        if (isRefreshing()) {
            smoothScrollTo(getRefreshingScrollY());
        } else {
            smoothScrollTo(0);
        }
    }

    @Override
    public abstract ContextMenu.ContextMenuInfo getContextMenuInfo();
}
