package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.widget.ExpandableListView;

import unnamed.RefreshableExpandableListView;

/**
 * Pull-to-refresh wrapper whose scrolling content is a RefreshableExpandableListView.
 */
public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshExpandableListView(Context context, PullToRefreshBase$Mode mode) {
        super(context, mode);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast holds because createRefreshableView always builds a
        // RefreshableExpandableListView.
        return ((RefreshableExpandableListView)getRefreshableView()).getContextMenuInfo();
    }

    /**
     * Final, so subclasses cannot swap the list type that getContextMenuInfo casts to.
     */
    @Override
    protected final ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView listView = new RefreshableExpandableListView(this, context, attrs);
        listView.setId(16908298);
        return listView;
    }
}
