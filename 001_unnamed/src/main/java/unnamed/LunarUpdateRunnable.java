/*
 * Rebuilds the lunar widget controller's bitmaps only. Unlike LunarRefreshAndUpdateRunnable, it
 * sends no refresh message, so no refresh is requested here.
 */
package unnamed;

import com.syteria.cover.business.QZoneWidgetLunarController;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class LunarUpdateRunnable implements Runnable {
    final QZoneWidgetLunarController controller;

    public LunarUpdateRunnable(final QZoneWidgetLunarController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZoneWidgetLunarController.updateBitmapsFor(this.controller);
    }
}
