/*
 * Builds a horizontally scrolling strip of tab views from a BaseAdapter and keeps them in one
 * horizontal LinearLayout. setAdapter registers a data observer, so any adapter change rebuilds
 * the strip through refreshTabs. refreshTabs reuses existing children by position and removes
 * extras. The shared focusedTab index decides which child refreshTabs marks selected. setTabFocus
 * records that index and scrolls the tab into view, and setTabUnFocus clears it.
 */
package com.syteria.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The strip of tabs under the quick-comment expression panel: one view per adapter item in a
 * horizontally scrolling row. The focused tab is marked selected and scrolled into view.
 */
public class RapidCommentTabLayout extends HorizontalScrollView {

    private final LinearLayout container;
    private BaseAdapter adapter;
    /**
     * -1 means no focused tab; an index with no child yet selects nothing until refreshTabs runs.
     */
    private int focusedTab = -1;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshTabs();
        }

        @Override
        public void onInvalidated() {
            refreshTabs();
        }
    };

    public RapidCommentTabLayout(Context context) {
        this(context, null);
    }

    public RapidCommentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering stops the old adapter's changes from rebuilding this strip after a swap.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refreshTabs();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /** Builds the tab views again from the adapter, reusing the ones there are. */
    public void refreshTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < container.getChildCount() ? container.getChildAt(i) : null;
            // The current child at i is offered for reuse; if a different view comes back, it
            // replaces the old one at the same index.
            View view = adapter.getView(i, old, container);
            if (view != old) {
                if (old != null) {
                    container.removeViewAt(i);
                }
                container.addView(view, i);
            }
            view.setSelected(i == focusedTab);
        }
        // Trims children past the adapter count, e.g. 5 views and count 3 removes index 4, then 3.
        while (container.getChildCount() > count) {
            container.removeViewAt(container.getChildCount() - 1);
        }
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    public View getTabAt(int index) {
        return container.getChildAt(index);
    }

    /** Marks the tab selected and scrolls the strip so it shows. */
    public void setTabFocus(int index) {
        // Recorded even when the view is absent, so a later refreshTabs still selects it.
        focusedTab = index;
        final View tab = container.getChildAt(index);
        if (tab == null) {
            return;
        }
        tab.setSelected(true);
        // Posted so the tab's bounds are read after the pending layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                // Bounds relative to the visible window, e.g. scrollX 100 and left 60 give -40,
                // scrolling 40 px left.
                int left = tab.getLeft() - getScrollX();
                int right = tab.getRight() - getScrollX();
                if (left < 0) {
                    smoothScrollBy(left, 0);
                } else if (right > getWidth()) {
                    smoothScrollBy(right - getWidth(), 0);
                }
            }
        });
    }

    public void setTabUnFocus(int index) {
        View tab = container.getChildAt(index);
        if (tab != null) {
            tab.setSelected(false);
        }
        // Focus is cleared only when this index is the focused one.
        if (focusedTab == index) {
            focusedTab = -1;
        }
    }

    public int getFocusedTab() {
        return focusedTab;
    }
}
