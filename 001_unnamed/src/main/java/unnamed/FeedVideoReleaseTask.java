/*
 * When run, releases the shared BaseVideoManager instance, leaving the timing to whoever runs this
 * Runnable.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.manage.FeedManager;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class FeedVideoReleaseTask implements Runnable
{
    final FeedManager feedManager;

    public FeedVideoReleaseTask(FeedManager feedManager)
    {
        this.feedManager = feedManager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        // getInstance is called at run time, so whichever instance is current then is the one
        // released.
        BaseVideoManager.getInstance().release();
    }
}
