/*
 * With cached feeds, this shows the pull-to-refresh spinner and refreshes only when needRefresh is
 * true. Without cached feeds it refreshes at once and shows no spinner.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;

public class NewFriendFeedRunnable implements Runnable {
    final QZoneNewFriendFeedActivity activity;

    public NewFriendFeedRunnable(QZoneNewFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hasCachedFeeds)
            activity.getPullToRefreshListView().showRefreshing();

        if (!activity.hasCachedFeeds || QZoneNewFriendFeedActivity.needRefresh(activity))
            QZoneNewFriendFeedActivity.refreshByUin(activity, 0L);
    }
}
