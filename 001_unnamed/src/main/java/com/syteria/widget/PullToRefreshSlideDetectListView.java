/*
 * Concrete slide-detect pull-to-refresh list whose content is a SlideDetectListView with a fixed
 * id. Each constructor forwards to the base and then turns off the option that stops scrolling
 * while refreshing. getContextMenuInfo always returns null, so this wrapper supplies no
 * context-menu info.
 */
package com.syteria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextMenu;

import com.tencent.mobileqq.R;
import com.tencent.mobileqq.widget.SlideDetectListView;
import com.tencent.widget.ListView;

public class PullToRefreshSlideDetectListView extends PullToRefreshSlideDetectListAdapterViewBase {
    private Context context;

    public PullToRefreshSlideDetectListView(Context context) {
        super(context);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshSlideDetectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshSlideDetectListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshSlideDetectListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return null;
    }

    @Override
    protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
        this.context = context;
        // Unlike the list wrappers above, the list is built from only the context and attributes,
        // with no reference to this wrapper.
        SlideDetectListView listView = new SlideDetectListView(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        typedArray.recycle();
        listView.setId(16908298);
        // The result satisfies the base's AbsListView type because it is a ListView from the same
        // widget package.
        return listView;
    }
}
