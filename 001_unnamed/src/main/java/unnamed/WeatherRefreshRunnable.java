/*
 * A Runnable wrapper that calls sendRefreshMessage on the given weather controller when run. This
 * lets the refresh be passed to anything that accepts a Runnable. It keeps no state beyond the
 * controller.
 */
package unnamed;

import com.syteria.cover.business.QZoneWidgetWeatherController;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class WeatherRefreshRunnable implements Runnable {

    final QZoneWidgetWeatherController controller;

    public WeatherRefreshRunnable(QZoneWidgetWeatherController weather) {
        this.controller = weather;
        // touches MobileQQ only when class verification is switched on
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.controller.sendRefreshMessage();
    }
}
