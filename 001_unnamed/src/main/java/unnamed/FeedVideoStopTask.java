/*
 * When run, stops every video through the shared BaseVideoManager instance. The FeedManager kept
 * at construction is not read by run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.manage.FeedManager;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class FeedVideoStopTask implements Runnable {
    final FeedManager feedManager;

    @Override
    public void run() {
        BaseVideoManager.getInstance().stopAll();
    }

    public FeedVideoStopTask(FeedManager feedManager) {
        this.feedManager=feedManager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
