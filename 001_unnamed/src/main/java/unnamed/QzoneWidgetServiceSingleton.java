/*
 * Supplies the QzoneWidgetService instance for a Singleton holder. create ignores its Void
 * argument and builds a new service with a null argument; how often create runs is left to
 * Singleton.
 */
package unnamed;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QzoneWidgetServiceSingleton extends Singleton<QzoneWidgetService, Void> {
    public QzoneWidgetServiceSingleton() {
        // touches MobileQQ only when class verification is switched on
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected QzoneWidgetService create(Void t) {
        return new QzoneWidgetService(null);
    }
}
