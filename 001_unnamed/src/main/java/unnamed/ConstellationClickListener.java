/*
 * Click handler for the constellation widget that opens a detail page. It takes a base URL from
 * config, adds the controller's constellation type as a query parameter, and hands the result to
 * QZoneSchemeManager with the controller's context.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.business.QZoneWidgetConstellationController;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.scheme.QZoneSchemeManager;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class ConstellationClickListener implements View.OnClickListener {
    final QZoneWidgetConstellationController controller;

    public ConstellationClickListener(final QZoneWidgetConstellationController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(final View v) {
        // Without data the click does nothing. getData is called again below rather than cached.
        if (QZoneWidgetConstellationController.getData(this.controller) != null) {
            final int constellation = QZoneWidgetConstellationController.getData(this.controller).constellationType;
            final String url = QzoneConfig.getInstance().getStringConfig(
                "H5Url", "WidgetDetail", "http://h5.qzone.qq.com/pendant/index?_wv=3");
            final StringBuilder sb = new StringBuilder(url);
            // The base URL already has a query string, so the parameters start with &. Type 5
            // yields ...&type=constella&star=5.
            sb.append("&type=constella&star=").append(constellation);
            QZoneSchemeManager.handleUrl(sb.toString(), this.controller.context, null);
        }
    }
}
