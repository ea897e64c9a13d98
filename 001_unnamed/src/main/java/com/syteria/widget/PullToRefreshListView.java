/*
 * Adapts the pull-to-refresh base to a list view. createRefreshableView builds a
 * RefreshableListView tied to this wrapper and gives it a fixed id, and getContextMenuInfo reads
 * its menu info from that list. Each constructor forwards to the base and then turns off the
 * option that stops scrolling while refreshing, so the list stays scrollable during a refresh.
 */
package com.syteria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextMenu;
import com.tencent.widget.ListView;

import com.tencent.mobileqq.R;

import unnamed.RefreshableListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
    private Context context;

    public PullToRefreshListView(Context context) {
        super(context);
        // This runs after super returns, so it replaces whatever the base constructor set for this
        // option.
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast holds because createRefreshableView is final and always returns a
        // RefreshableListView.
        return ((RefreshableListView) getRefreshableView()).getContextMenuInfo();
    }

    @Override
    protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
        this.context = context;
        RefreshableListView listView = new RefreshableListView(this, context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        typedArray.recycle();
        listView.setId(16908298);
        return listView;
    }
}
