/*
 * Makes the same showFeed request as FriendFeedLoadTask, with arguments 6 and 4 and the stored
 * context. The difference is that it takes the click listener from the adapter's host activity
 * through getHostActivity, not getFeedActivity.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;

import mqq.app.MobileQQ;

public class FriendFeedShowTask implements Runnable {
    final QZoneFriendFeedAdapter adapter;
    final Context context;

    public FriendFeedShowTask(QZoneFriendFeedAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        System.currentTimeMillis();
        // The context and listener are resolved when run executes, not when the task is built.
        FeedComponentProxy.INSTANCE.getUiInterface().showFeed(6, 4, this.context, QZoneFriendFeedAdapter.getHostActivity(this.adapter).elementClickListener, false);
    }
}
