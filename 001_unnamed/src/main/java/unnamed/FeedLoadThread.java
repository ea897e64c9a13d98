/*
 * Background thread that, in hot feeds mode, loads the feed service's cache and then sends message
 * 1 to the activity's handler only if isHotFeedsRefresh holds; outside hot feeds mode it skips the
 * cache and always sends the message.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedLoadThread extends Thread {
    public FeedLoadThread(QZoneNewFriendFeedActivity qZoneNewFriendFeedActivity) {
        this.activity = qZoneNewFriendFeedActivity;
    }

    final QZoneNewFriendFeedActivity activity;

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiQ0dS5HK5nnYlbBvqG11JIjg3eTIPj2nCM=", 1);
        if (this.activity.hotFeedsMode) {
            QZoneNewFriendFeedActivity.getFeedService(this.activity).loadCache();
        }
        if (!this.activity.hotFeedsMode || QZoneNewFriendFeedActivity.isHotFeedsRefresh(this.activity)) {
            this.activity.getHandler().sendEmptyMessage(1);
        }
    }
}
