/*
 * Reacts to feed broadcasts for one friend feed activity. The intent's action is compared with
 * several names in turn, and each match reloads unread feeds, refreshes, clears the unread count,
 * hides a banner or sets a resume flag on that activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syteria.component.banner.manager.TopBannerManager;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.QZLog;

import cooperation.qzone.util.QZoneLogTags;

public class FeedBroadcastReceiver extends BroadcastReceiver {
    final QZoneFriendFeedActivity activity;

    public FeedBroadcastReceiver(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.tencent.qq.syncMyFeedMessage")) {
            // A sync-message broadcast reloads unread feeds and clears the navigator bar's unread
            // count; the bar may be absent, hence the null check.
            QZoneFriendFeedActivity.triggerLoadUnread(activity);
            if (QZoneFriendFeedActivity.getNavigatorBar(activity) != null)
                QZoneFriendFeedActivity.getNavigatorBar(activity).clearUnreadCount();
            // When the message list extra is null or empty, the method returns here and skips the
            // remaining action checks.
            if (TextUtils.isEmpty(intent.getStringExtra("com.tencent.qq.syncMyFeedMessagelist")))
                return;
        }

        if (intent.getAction().equals("com.tencent.qq.syncManualRefreshQzoneFeed")) {
            // A manual-refresh broadcast refreshes feeds, passing 0L, and then triggers the
            // manual-refresh handling, in that order.
            QZoneFriendFeedActivity.triggerRefreshFeeds(activity, 0L);
            QZoneFriendFeedActivity.triggerManualRefresh(activity);
        }
        // Only a clean-unread broadcast whose clean_unread_feed_type is 1 acts; a missing extra
        // reads as 0 and is ignored.
        if (intent.getAction().equals("com.tencent.qzone.cleanunreadcount")
            && intent.getIntExtra("clean_unread_feed_type", 0) == 1) {
            if (QZoneFriendFeedActivity.getNavigatorBar(activity) != null)
                QZoneFriendFeedActivity.getNavigatorBar(activity).clearUnreadCount();
            TopBannerManager.getInstance(activity).hideBanner(2);
        }
        // A sign-in broadcast sets the pending-resume flag only when a resume refresh is already
        // pending.
        if (intent.getAction().equals("SignInSbumited") && QZoneFriendFeedActivity.isResumeRefreshPending(activity)) {
            QZoneFriendFeedActivity.setPendingResume(activity, true);
        }
        if (intent.getAction().equals("com.tencent.qq.syncFriendZebraAlbumMsg")) {
            // A missing unread extra reads as -1; the value is only logged and changes no state.
            int pushZebraUnread = intent.getIntExtra("com.tencent.qq.syncFriendZebraAlbumMsgunread", -1);
            QZLog.info(QZoneLogTags.TAG_FEED + QZoneFriendFeedActivity.TAG, "receive BROADCAST_SYNC_FRIEND_ZEBRA_MESSAGE pushZebraUnread: " + pushZebraUnread);
        }
    }
}
