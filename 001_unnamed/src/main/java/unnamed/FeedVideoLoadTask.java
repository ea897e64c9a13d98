/*
 * When run, passes the feed list that the feed manager returns for the stored startIndex and count
 * to the shared video manager's updateFeeds.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.manage.FeedManager;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import java.util.List;

import mqq.app.MobileQQ;

public class FeedVideoLoadTask implements Runnable
{
    final int count;
    final FeedManager feedManager;
    final int startIndex;

    public FeedVideoLoadTask(FeedManager feedManager, int startIndex, int count)
    {
        this.feedManager = feedManager;
        this.startIndex = startIndex;
        this.count = count;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        // The list is fetched when the task runs, not when it is built, so it reflects the feeds
        // at that moment for the fixed range.
        List feedList = FeedManager.getFeedList(this.feedManager, this.startIndex, this.count);
        BaseVideoManager.getInstance().updateFeeds(feedList);
    }
}
