/*
 * Adapts the pull-to-refresh base to a grid. createRefreshableView builds a
 * PullToRefreshGridViewInner tied to this wrapper and gives it a fixed id, and getContextMenuInfo
 * reads its menu info from that inner grid.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.widget.GridView;

import unnamed.PullToRefreshGridViewInner;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshGridView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast holds because createRefreshableView always builds a PullToRefreshGridViewInner.
        return ((PullToRefreshGridViewInner) getRefreshableView()).getContextMenuInfo();
    }

    @Override
    protected final GridView createRefreshableView(Context context, AttributeSet attrs) {
        // Because this method is final, subclasses cannot swap in another grid type, and the cast
        // in getContextMenuInfo stays valid.
        GridView gridView = new PullToRefreshGridViewInner(this, context, attrs);
        gridView.setId(2131296365);
        return gridView;
    }
}
