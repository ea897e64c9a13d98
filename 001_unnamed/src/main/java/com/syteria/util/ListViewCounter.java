package com.syteria.util;

import android.widget.AbsListView;

/**
 * Whether a list shows few enough rows for work per row (e.g. prefetching pictures) to be worth it.
 * The flag is the most rows that count as few; 0 or less means always.
 */
public class ListViewCounter {

    private ListViewCounter() {
    }

    public static boolean countVisible(AbsListView view, int maxVisible) {
        if (view == null) {
            return false;
        }
        if (maxVisible <= 0) {
            return true;
        }
        int visible = view.getLastVisiblePosition() - view.getFirstVisiblePosition() + 1;
        return visible <= maxVisible;
    }
}
