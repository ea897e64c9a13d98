/*
 * Runnable that ends a location attempt on timeout. It stops the helper's location, then has the
 * helper dispatch its result with the elapsed milliseconds since the helper's last locate time.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.location.SosoLocationHelper;

import mqq.app.MobileQQ;

public class LocationTimeoutTask implements Runnable {
    final SosoLocationHelper helper;

    public LocationTimeoutTask(SosoLocationHelper helper) {
        this.helper = helper;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        helper.stopLocation();
        SosoLocationHelper.callDispatchResult(helper,
                        System.currentTimeMillis() - SosoLocationHelper.getLastLocateTime(helper));
    }

}
