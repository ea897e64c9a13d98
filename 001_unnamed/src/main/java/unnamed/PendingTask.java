/*
 * Deferred check for the flower widget that requests fresh widget data when QzoneWidgetService
 * says the current account's widget needs refreshing.
 */
package unnamed;

import android.os.Handler;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QZoneWidgetFlowerController;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PendingTask implements Runnable {
    final QZoneWidgetFlowerController controller;

    public PendingTask(final QZoneWidgetFlowerController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The uin is read from LoginData separately for the check and for the widget id. No
        // handler is passed to requestWidget, and nothing is requested when shouldRefresh is
        // false.
        if (QzoneWidgetService.shouldRefresh(
            this.controller.context, LoginData.getInstance().getUin())) {
            QzoneWidgetService.getInstance().requestWidget((Handler) null,
                QzoneWidgetService.getWidgetId(
                    this.controller.context, LoginData.getInstance().getUin()));
        }
    }
}
