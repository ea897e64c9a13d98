/*
 * Tells the adapter's feed activity that an item was shown, using the view, position, data and
 * live item count held by a FeedConfigCallback.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;

class FeedAdapterRefreshRunnable implements Runnable {
    final FeedConfigCallback outer;

    FeedAdapterRefreshRunnable(FeedConfigCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        QZoneFriendFeedAdapter.getFeedActivity(outer.adapter).onItemShown(outer.view, outer.position, outer.adapter.getCount(), outer.data);
    }
}
