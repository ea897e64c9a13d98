/*
 * When run, collects the video feeds between two list positions through
 * FeedManager.collectVideoFeeds and passes them to the shared BaseVideoManager instance for
 * refreshing. The manager and both positions are fixed at construction, so each run uses the same
 * range.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.manage.FeedManager;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import java.util.List;

import mqq.app.MobileQQ;

public class FeedVideoRefreshTask implements Runnable {
    final FeedManager feedManager;
    final int firstPosition;
    final int lastPosition;

    @Override
    public void run() {
        List videoFeeds = FeedManager.collectVideoFeeds(this.feedManager, this.firstPosition, this.lastPosition);
        BaseVideoManager.getInstance().refreshVideos(videoFeeds);
    }

    public FeedVideoRefreshTask(FeedManager feedManager, int firstPosition, int lastPosition) {
        this.feedManager=feedManager;
        this.firstPosition = firstPosition;
        this.lastPosition = lastPosition;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
