/*
 * Reacts to sync broadcasts for the activity it was built with. For the my-feed action, the
 * activity first handles the sync. Then, if the intent carries a message list string, the receiver
 * wraps that text and the sender uin in a BannerStruct and adds it as a banner. The friend-feed
 * action is matched separately and reads the friends extra.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

/**
 * BroadcastReceiver for syncing feed messages from other local sources.
 * Handles both "my feed" and "friend feed" sync messages.
 */
public class FeedSyncReceiver extends BroadcastReceiver {
    private final QZoneFriendFeedActivity activity;

    public FeedSyncReceiver(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHJCnmX9YFCXnfDjricg6NWjwUlcGu0Y5E+u+KDlzSi2js2Ayo1CtVFo9oDB8XusLP4T6jIs3AGRC7CGq1gjpVH",
                1);
        String action = intent.getAction();

        if (action.equals("com.tencent.qqi.syncMyFeedMessage")) {
            // Handle sync my feed action
            QZoneFriendFeedActivity.handleSyncMyFeed(activity);

            // If a synced message list is present, package it as a banner and add it
            String messageList = intent.getStringExtra("com.tencent.qqi.syncMyFeedMessagelist");
            // A missing extra (null) and an empty string both count as no list, so no banner is
            // added in either case.
            if (!TextUtils.isEmpty(messageList)) {
                // A missing uin extra gives 0L.
                long senderUin = intent.getLongExtra("com.tencent.qqi.syncMyFeedMessageUin", 0L);
                BannerStruct syncBanner = new BannerStruct();
                // Every banner built from a synced message gets type 0.
                syncBanner.bannerType = 0;
                syncBanner.uin = senderUin;
                syncBanner.bannerText = messageList;
                QZoneFriendFeedActivity.addBannerFromSync(activity, syncBanner);
            }
        } else if (action.equals("com.tencent.qqi.syncFriendFeedMessage")) {
            if (intent.getExtras() != null) {
                Object friendsObj = intent.getExtras().get("com.tencent.qqi.syncFriendFeedFriends");
                if (friendsObj != null) {
                    // The cast throws ClassCastException if the extra holds anything other than an
                    // ArrayList.
                    ArrayList friends = (ArrayList) friendsObj;
                }
            }
        }
    }
}
