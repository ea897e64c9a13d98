/*
 * Runs on the UI thread after a successful config fetch and tells the adapter's host screen that
 * one item was shown, using the state stored in its owning FriendFeedConfigCallback.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;

import mqq.app.MobileQQ;

class FriendFeedConfigUiTask implements Runnable {
    final FriendFeedConfigCallback owner;

    FriendFeedConfigUiTask(FriendFeedConfigCallback owner) {
        this.owner = owner;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The item count is read from the adapter when this runs, not when the callback was built.
        QZoneFriendFeedAdapter.getHostActivity(this.owner.adapter).onItemShown(this.owner.view, this.owner.position, this.owner.adapter.getCount(), this.owner.data);
    }
}
