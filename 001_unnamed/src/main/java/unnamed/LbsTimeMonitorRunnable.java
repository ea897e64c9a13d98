/*
 * Handles the expiry of a location-request timer for the LBS engine by clearing its three
 * requesting flags and then signalling a timeout.
 */
package unnamed;

import com.syteria.lbs.api.QLBSEngine;
import com.syteria.lbs.api.T;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LbsTimeMonitorRunnable implements Runnable {
    final QLBSEngine engine;

    public LbsTimeMonitorRunnable(QLBSEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfshakYuwL69b+ume9ZdxpJINaPsF8JSTh0vQKZTNp9No=", 0);
        T.log("----timeMonitor---");
        // All three flags are cleared before onTimeout, so anything that method reads sees no
        // request in flight.
        QLBSEngine.setFirstRequesting(engine, false);
        QLBSEngine.setSecondRequesting(engine, false);
        QLBSEngine.setThirdRequesting(engine, false);
        QLBSEngine.onTimeout(engine);
    }
}
