/*
 * Defers a feed view update: each time run is called, the activity captured at construction has
 * its feed view refreshed, on whatever thread runs it.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedActivityRunnableAlt implements Runnable {

    public FeedActivityRunnableAlt(QZoneBaseFeedActivity activity) {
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
