/*
 * Behaves exactly like WeatherRefreshRunnable: run calls sendRefreshMessage on the controller
 * passed to the constructor. The controller is held by a final strong reference for the task's
 * whole lifetime.
 */
package unnamed;

import com.syteria.cover.business.QZoneWidgetWeatherController;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class WeatherRefreshTask implements Runnable {

    final QZoneWidgetWeatherController controller;

    public WeatherRefreshTask(QZoneWidgetWeatherController weather) {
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
