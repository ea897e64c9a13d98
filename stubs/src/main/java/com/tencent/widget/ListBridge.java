// Stand-in support for the host messenger app's list widgets: turns the host-type listeners into
// Android listeners that hand the host-type widget on.
package com.tencent.widget;

import android.view.View;

final class ListBridge {
    private ListBridge() {
    }

    static android.widget.AdapterView.OnItemClickListener click(final AdapterView<?> owner,
            final AdapterView.OnItemClickListener listener) {
        if (listener == null) {
            return null;
        }
        return new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(owner, view, position, id);
            }
        };
    }

    static android.widget.AdapterView.OnItemLongClickListener longClick(final AdapterView<?> owner,
            final AdapterView.OnItemLongClickListener listener) {
        if (listener == null) {
            return null;
        }
        return new android.widget.AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                return listener.onItemLongClick(owner, view, position, id);
            }
        };
    }

    static android.widget.AbsListView.OnScrollListener scroll(final AbsListView owner,
            final AbsListView.OnScrollListener listener) {
        if (listener == null) {
            return null;
        }
        return new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
                listener.onScrollStateChanged(owner, scrollState);
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
                listener.onScroll(owner, first, visible, total);
            }
        };
    }

    static android.widget.AbsListView.RecyclerListener recycler(final AbsListView.RecyclerListener listener) {
        if (listener == null) {
            return null;
        }
        return new android.widget.AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                listener.onMovedToScrapHeap(view);
            }
        };
    }
}
