/*
 * Rebuilds the lunar widget's bitmaps and then asks the controller to refresh.
 */
package unnamed;

import com.syteria.cover.business.QZoneWidgetLunarController;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class LunarRefreshAndUpdateRunnable implements Runnable {
    final QZoneWidgetLunarController controller;

    public LunarRefreshAndUpdateRunnable(final QZoneWidgetLunarController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Bitmaps are updated first, so the refresh message sent next finds the new bitmaps.
        QZoneWidgetLunarController.updateBitmapsFor(this.controller);
        this.controller.sendRefreshMessage();
    }
}
