/*
 * Carries one feed item's adapter, view, position and data through a config request. When the
 * request succeeds, it moves onto the host activity's UI thread with a FeedAdapterRefreshRunnable,
 * which reports the item as shown. A failed request does nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

public class FeedConfigCallback implements QZoneFeedService.GetConfigCallBack {
    final QZoneFriendFeedAdapter adapter;
    final View view;
    final int position;
    final BusinessFeedData data;

    public FeedConfigCallback(QZoneFriendFeedAdapter adapter, View view, int position, BusinessFeedData data) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onGetConfig(boolean success) {
        if (success) {
            // runOnUiThread runs the task at once on the UI thread, or else posts it there, so the
            // view work never runs on the callback's thread.
            QZoneFriendFeedAdapter.getHostActivity(adapter).runOnUiThread(new FeedAdapterRefreshRunnable(this));
        }
    }
}
