// Stand-in for the host messenger app's scrolling list base. The host's list widgets are built on
// the Android list; Android's AbsListView cannot be extended outside its package, so this base is
// the Android ListView with the host's listener types (declared here, so they hide Android's
// namesakes for every subclass).
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

public abstract class AbsListView extends android.widget.ListView implements AdapterView<ListAdapter> {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public interface RecyclerListener {
        void onMovedToScrapHeap(View view);
    }

    /** Layout parameters of a list's child (the Android list's own, so Android lists accept them). */
    public static class LayoutParams extends android.widget.AbsListView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int viewType) {
            super(width, height, viewType);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public AbsListView(Context context) {
        super(context);
    }

    public AbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(ListBridge.click(this, listener));
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(ListBridge.longClick(this, listener));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        super.setOnScrollListener(ListBridge.scroll(this, listener));
    }

    public void setRecyclerListener(RecyclerListener listener) {
        super.setRecyclerListener(ListBridge.recycler(listener));
    }
}
