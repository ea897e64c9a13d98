/*
 * Opens a weather detail page when its view is clicked, based on the last known GPS fix. The base
 * page address is read from QzoneConfig, falling back to a built-in default, and then gets type,
 * latitude and longitude query parameters appended. QZoneSchemeManager opens the result with the
 * controller's context.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.business.QZoneWidgetWeatherController;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbs.business.QZoneJustLocation;
import com.syteria.util.scheme.QZoneSchemeManager;

import common.config.service.QzoneConfig;

import cooperation.qzone.LbsDataV2;

import mqq.app.MobileQQ;

public class WeatherClickListener implements View.OnClickListener {

    final QZoneWidgetWeatherController controller;

    public WeatherClickListener(QZoneWidgetWeatherController weather) {
        this.controller = weather;
        // touches MobileQQ only when class verification is switched on
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        LbsDataV2.GpsInfo gpsInfo = QZoneJustLocation.getInstance().getLastGpsInfo();
        // If there is no fix, or the fix is invalid, the click does nothing.
        if (gpsInfo != null && gpsInfo.isValid()) {
            String url = QzoneConfig.getInstance().getConfig("H5Url", "WidgetDetail", "http://h5.widget.example/pendant/index?_wv=3");
            StringBuilder builder = new StringBuilder(url);
            // Every appended parameter starts with &, so the base address must already carry a
            // query string, as the default one does.
            builder.append("&type=weather");
            builder.append("&lat=").append(gpsInfo.latitude).append("&lon=").append(gpsInfo.longitude);
            QZoneSchemeManager.openScheme(builder.toString(), this.controller.context, null);
        }
    }
}
