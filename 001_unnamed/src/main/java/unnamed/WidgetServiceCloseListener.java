/*
 * Resets a widget service's cached state when the database cache manager reports that it has
 * closed. onClose sets lastUpdateTime to zero and clears cachedData on the WidgetState captured at
 * construction.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class WidgetServiceCloseListener implements DbCacheManager.OnCloseListener {

    final QzoneWidgetService.WidgetState state;

    public WidgetServiceCloseListener(QzoneWidgetService.WidgetState widgetState) {
        this.state = widgetState;
        // touches MobileQQ only when class verification is switched on
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClose(DbCacheManager manager) {
        QzoneWidgetService.WidgetState widgetState = this.state;
        // The manager argument is ignored; only the captured state object is changed.
        widgetState.lastUpdateTime = 0L;
        widgetState.cachedData = null;
    }
}
