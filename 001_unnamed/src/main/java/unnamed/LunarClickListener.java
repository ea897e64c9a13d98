/*
 * Click handler for the lunar calendar widget that opens a detail page. It passes the device's
 * time zone offset as a query parameter on a base URL taken from config.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.business.QZoneWidgetLunarController;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.scheme.QZoneSchemeManager;

import common.config.service.QzoneConfig;

import java.util.TimeZone;

import mqq.app.MobileQQ;

public class LunarClickListener implements View.OnClickListener {
    final QZoneWidgetLunarController controller;

    public LunarClickListener(final QZoneWidgetLunarController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(final View v) {
        // getRawOffset is in milliseconds, so dividing by 36000 gives hundredths of an hour. UTC+8
        // is 28800000 / 36000 = 800 and UTC+5:30 gives 550; daylight saving is not included.
        final int rawOffset = TimeZone.getDefault().getRawOffset() / 36000;
        final String url = QzoneConfig.getInstance().getStringConfig(
            "H5Url", "WidgetDetail", "http://h5.qzone.qq.com/pendant/index?_wv=3");
        final StringBuilder sb = new StringBuilder(url);
        sb.append("&type=almanac&zone=").append(rawOffset);
        QZoneSchemeManager.handleUrl(sb.toString(), this.controller.context, null);
    }
}
