/*
 * Adapts the pull-to-refresh base to an expandable list. createRefreshableView builds a
 * PullToRefreshExpandableListInner that is handed this wrapper, the context and the attributes,
 * and getContextMenuInfo reads its menu info from that inner list.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.widget.ExpandableListView;

import unnamed.PullToRefreshExpandableListInner;

/**
 * Pull-to-refresh wrapper whose scrolling content is a PullToRefreshExpandableListInner.
 */
public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The mode form passes the chosen pull directions straight to the base.
     */
    public PullToRefreshExpandableListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast holds because createRefreshableView always builds a
        // PullToRefreshExpandableListInner.
        return ((PullToRefreshExpandableListInner)getRefreshableView()).getContextMenuInfo();
    }

    @Override
    protected final ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // The method is final, so no subclass can return another list type, and the cast in
        // getContextMenuInfo stays valid.
        ExpandableListView listView = new PullToRefreshExpandableListInner(this, context, attrs);
        // The list gets a fixed numeric id, so any lookup of the list by id depends on this value.
        listView.setId(16908298);
        return listView;
    }
}
