/*
 * Click handler for the flower widget that opens the controller's jump target and then logs a
 * click report.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.business.QZoneWidgetFlowerController;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

public class ClickListener2 implements View.OnClickListener {
    final QZoneWidgetFlowerController controller;

    public ClickListener2(final QZoneWidgetFlowerController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(final View v) {
        // With no context the whole click is dropped, report included. The report is sent only
        // after performJump returns.
        if (this.controller.context != null) {
            QZoneWidgetFlowerController.performJump(this.controller);
            ClickReport.report(1, "getActiveFeeds", new int[]{ 1, 4, 4 });
        }
    }
}
