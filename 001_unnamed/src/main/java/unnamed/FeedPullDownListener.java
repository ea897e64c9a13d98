/*
 * Handles a downward touch on the pull-to-refresh feed list by cancelling a refresh in progress
 * and reporting whether it did. It returns false when the list view is missing or idle, and
 * returns true only after setRefreshing(false) has been called.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedPullDownListener implements QZonePullToRefreshListView.OnDownListener {

    final QZoneFriendFeedActivity activity;

    public FeedPullDownListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    /**
     * On down.
     *
     * @return true, if a running refresh was stopped
     */
    @Override
    public boolean onDown() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGA0RxACvJogZ9GxxZK65OCzPo5MKy1xpv0lRYXvJvJnxTuN31dp2GwzFGxyq7KRQ0=", 1);
        // Example: during a refresh the first call returns true, and a second call then finds no
        // refresh and returns false.
        boolean stop = false;
        if (QZoneFriendFeedActivity.getListView(activity) != null) {
            if (QZoneFriendFeedActivity.getListView(activity).isRefreshing()) {
                QZoneFriendFeedActivity.getListView(activity).setRefreshing(false);
                stop = true;
            }
        }
        return stop;
    }
}
