/*
 * Asks the feed component's UI interface to show a feed view with the fixed arguments 6 and 4,
 * passing the stored context and the friend-feed screen's element click listener.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;

import mqq.app.MobileQQ;

public class FriendFeedLoadTask implements Runnable {
    final QZoneFriendFeedAdapter adapter;
    final Context context;

    public FriendFeedLoadTask(QZoneFriendFeedAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The listener is fetched from the feed screen through the adapter when this runs, so the
        // adapter must still return that screen at that point.
        FeedComponentProxy.INSTANCE.getUiInterface().showFeed(6, 4, this.context, QZoneFriendFeedAdapter.getFeedActivity(this.adapter).elementClickListener, false);
    }
}
