/*
 * Pull-to-refresh wrapper around a PinnedHeaderExpandableListView, set up for both pull directions
 * with its header and footer layouts hidden. It extends the base without a type argument, so
 * refreshableView is cast to PinnedHeaderExpandableListView at each use. The cast holds because
 * createRefreshableView is final and always builds that type. Pulling down or up is allowed only
 * when the first or last row is in view, by the same rules the slide-detect list base uses.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Adapter;

import com.tencent.widget.PinnedHeaderExpandableListView;

public class QZonePinnedHeaderExpandableListView extends PullToRefreshBase {

    public QZonePinnedHeaderExpandableListView(Context context) {
        super(context);
        // Each constructor turns off the option that stops scrolling while refreshing, then runs
        // initViews after super returns.
        setDisableScrollingWhileRefreshing(false);
        initViews();
    }

    public QZonePinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
        initViews();
    }

    public QZonePinnedHeaderExpandableListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
        initViews();
    }

    private void initViews() {
        setPullAnimationEnabled(false);
        // Setting mode BOTH here replaces any mode passed to the constructor.
        setMode(PullToRefreshBase.Mode.BOTH);
        setPullDividerVisible(false, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // INVISIBLE, unlike GONE, keeps the header and footer in the layout while they are not
        // drawn.
        getHeaderLayout().setVisibility(View.INVISIBLE);
        getFooterLayout().setVisibility(View.INVISIBLE);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return null;
    }

    @Override
    protected final PinnedHeaderExpandableListView createRefreshableView(
            Context context, AttributeSet attrs) {
        PinnedHeaderExpandableListView listView = new PinnedHeaderExpandableListView(context, attrs);
        // A null divider draws no separators, and the indicator bounds come from two dimension
        // resources read as whole pixel offsets.
        listView.setDivider(null);
        listView.setIndicatorBounds(getResources().getDimensionPixelOffset(2131427719),
                getResources().getDimensionPixelOffset(2131427725));
        listView.setScrollingCacheEnabled(false);
        return listView;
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
     * With items, the result is true only when row 0 is shown and its top is not above the list's
     * top. With no adapter or an empty one, the result is true unless the list has children and no
     * visible empty view, and then the same top test applies. Example: row 0 at top 0 in a list at
     * top 0 gives true.
     */
    private boolean isFirstItemVisible() {
        boolean result = true;
        Adapter adapter = ((PinnedHeaderExpandableListView) refreshableView).getAdapter();
        if (adapter != null && !adapter.isEmpty()) {
            if (((PinnedHeaderExpandableListView) refreshableView).getFirstVisiblePosition() == 0) {
                View childAt = ((PinnedHeaderExpandableListView) refreshableView).getChildAt(0);
                if (childAt != null) {
                    if (childAt.getTop() < ((PinnedHeaderExpandableListView) refreshableView).getTop()) {
                        result = false;
                    }
                    return result;
                }
            }
            // Reached when row 0 is not shown or has no child view yet.
            result = false;
        } else {
            View listEmptyView = ((PinnedHeaderExpandableListView) refreshableView).getEmptyView();
            if ((listEmptyView == null || listEmptyView.getVisibility() != View.VISIBLE)
                    && ((PinnedHeaderExpandableListView) refreshableView).getChildCount() > 0) {
                if (((PinnedHeaderExpandableListView) refreshableView).getFirstVisiblePosition() == 0) {
                    View childAt = ((PinnedHeaderExpandableListView) refreshableView).getChildAt(0);
                    if (childAt != null) {
                        result = childAt.getTop() >= ((PinnedHeaderExpandableListView) refreshableView).getTop();
                    }
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * True with no adapter or an empty one. Otherwise the last row must be shown, with its bottom
     * at most 15 px past the list's bottom.
     */
    private boolean isLastItemVisible() {
        Adapter adapter = ((PinnedHeaderExpandableListView) refreshableView).getAdapter();
        boolean result;
        if (adapter != null && !adapter.isEmpty()) {
            int count = ((PinnedHeaderExpandableListView) refreshableView).getCount();
            int lastPosition = ((PinnedHeaderExpandableListView) refreshableView).getLastVisiblePosition();
            if (lastPosition == count - 1) {
                // Example: with 20 rows, last visible 19 and first visible 12, the child index is
                // 7.
                int index = lastPosition - ((PinnedHeaderExpandableListView) refreshableView).getFirstVisiblePosition();
                View childAt = ((PinnedHeaderExpandableListView) refreshableView).getChildAt(index);
                if (childAt != null) {
                    return childAt.getBottom() <= ((PinnedHeaderExpandableListView) refreshableView).getBottom() + 15;
                }
            }
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
