// Stand-in for the host messenger app's list over-scroll header listener.
package com.tencent.widget;

import android.view.View;

/**
 * Hears the pull-down header of a ListView: the pull starts (or falls back below the release
 * point), passes the release point, is released past it (return true to keep the header open
 * until ListView.springBackOverScrollHeaderView is called), and the header is closed again.
 */
public interface OverScrollViewListener {
    void onOverScrollStart(int headerId, View view, ListView listView);

    void onOverScrollMove(int headerId, View view, ListView listView);

    boolean onOverScrollRelease(int headerId, View view, ListView listView);

    void onOverScrollIdle(int headerId, View view, ListView listView);
}
