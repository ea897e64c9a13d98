/*
 * Wraps a feed activity as a Runnable, so posting it to a thread or handler refreshes that
 * activity's feed view when it runs.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedActivityRunnable implements Runnable {

    public FeedActivityRunnable(QZoneBaseFeedActivity activity) {
        this.activity = activity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run() {
        activity.updateFeedView();
    }

    final QZoneBaseFeedActivity activity;
}
