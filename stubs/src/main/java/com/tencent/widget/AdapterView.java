// Stand-in for the host messenger app's adapter view type (its list widgets' common face).
package com.tencent.widget;

import android.view.View;
import android.widget.Adapter;

/**
 * What the host's adapter widgets have in common. The widgets themselves are the Android ones
 * (ListView through AbsListView, GridView, ExpandableListView, Gallery) with this face added, so a
 * listener written against this type receives the very widget it was set on.
 */
public interface AdapterView<T extends Adapter> {

    interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    T getAdapter();

    void setAdapter(T adapter);

    int getCount();

    Object getItemAtPosition(int position);

    long getItemIdAtPosition(int position);

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    int getPositionForView(View view);

    View getSelectedView();

    int getSelectedItemPosition();

    void setSelection(int position);

    View getEmptyView();

    void setEmptyView(View emptyView);

    void setOnItemClickListener(OnItemClickListener listener);

    void setOnItemLongClickListener(OnItemLongClickListener listener);

    View getChildAt(int index);

    int getChildCount();

    android.content.Context getContext();

    int getWidth();

    int getHeight();

    android.view.ViewGroup.LayoutParams getLayoutParams();

    void requestLayout();

    android.view.ViewTreeObserver getViewTreeObserver();
}
