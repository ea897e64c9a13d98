/*
 * Receives the result of a feed-service config request for one friend-feed list item. Only when
 * the request succeeded does it post a FriendFeedConfigUiTask to the feed screen's UI thread. That
 * task reads the adapter, view, position and feed data kept here, so these fields are the state
 * the two classes share.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class FriendFeedConfigCallback implements QZoneFeedService.GetConfigCallBack {
    final QZoneFriendFeedAdapter adapter;
    final BusinessFeedData data;
    final int position;
    final View view;

    public FriendFeedConfigCallback(QZoneFriendFeedAdapter adapter, View view, int position, BusinessFeedData data) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.data = data;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onGetConfig(boolean isSucc) {
        // On failure nothing happens, and the item-shown notification is skipped without retry.
        if (isSucc) {
            // runOnUiThread runs the task at once if already on the UI thread and queues it
            // otherwise, since the follow-up passes a view to the host screen.
            QZoneFriendFeedAdapter.getFeedActivity(this.adapter).runOnUiThread(new FriendFeedConfigUiTask(this));
        }
    }
}
