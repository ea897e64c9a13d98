/*
 * Runs one place-list request against the location service for the screen's current GPS position
 * and app id, passing the refresh flag through. When the screen carries an extra location, the
 * request goes through the extra-aware call with its own numeric code. Otherwise the plain call is
 * used with a different code. In both cases the results go to the screen's service callback.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

import mqq.app.MobileQQ;

public class LoadPoiTask implements Runnable {
    final QZoneMoodSelectLocation location;
    final boolean refresh;

    public LoadPoiTask(QZoneMoodSelectLocation location, boolean refresh) {
        this.location = location;
        this.refresh = refresh;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        if (QZoneMoodSelectLocation.getExtraLocation(location) != null) {
            QZoneLbsService.getInstance().getPoiListWithExtra(location.getServiceCallback(), "", QZoneMoodSelectLocation.getCurrentGpsInfo(location), 1000054, location.appId, refresh, QZoneMoodSelectLocation.getExtraLocation(location));
        } else {
            QZoneLbsService.getInstance().getPoiList(location.getServiceCallback(), "", QZoneMoodSelectLocation.getCurrentGpsInfo(location), 1000007, location.appId, refresh);
        }
    }
}
