/*
 * Runnable that logs a fixed string and then asks the captured feed activity to update its feed
 * views, the same steps ActivityRefreshTask takes with a different log string.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ActivityReloadTask implements Runnable {
    public ActivityReloadTask(QZoneBaseFeedActivity baseAcitivity) {
        activity = baseAcitivity;
        // MobileQQ's class is referenced only with the flag set; the name is discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyImsPB6Y8OUpSiQb9Y8JvbnoobZiIzCx7PDEi1cAA9olYWiF4hBEjxmR2V5Mh7KPvTthsQ8vFKcsw==");
        activity.updateFeedView();
    }

    final QZoneBaseFeedActivity activity;
}
