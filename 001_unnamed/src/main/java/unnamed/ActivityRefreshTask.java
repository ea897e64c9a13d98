/*
 * Runnable that makes a feed activity redraw its feeds: run logs a fixed string, then calls
 * updateFeedView on the activity captured at construction.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ActivityRefreshTask implements Runnable {

    public ActivityRefreshTask(QZoneBaseFeedActivity baseAcitivity) {
        activity = baseAcitivity;
        // Only when this flag is set is MobileQQ's class literal touched; the returned name is
        // thrown away.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyImsPB6Y8OUpSiQb9Y8JvbnoobZiIzCx7PDEi1cAA9olYWiF4hBEjxmR2V5Mh7KPvQFImtJuXN5gg==");
        activity.updateFeedView();
    }

    final QZoneBaseFeedActivity activity;
}
