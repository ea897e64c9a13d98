/*
 * Packages a location request as a Runnable: each run asks the shared QZoneJustLocation instance
 * to request a location, and run does not read the stored QZoneRequest.
 */
package unnamed;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbs.business.QZoneJustLocation;

import mqq.app.MobileQQ;

/**
 * Triggers a location request through {@link QZoneJustLocation}.
 */
public class JustLocationTask implements Runnable {

    public JustLocationTask(QZoneRequest request) {
        this.request = request;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZoneJustLocation.getInstance().requestLocation();
    }

    final QZoneRequest request;
}
