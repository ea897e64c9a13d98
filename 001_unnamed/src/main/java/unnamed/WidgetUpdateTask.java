/*
 * Runs in the background to load one account's widget data, then either publishes it or starts a
 * fresh fetch. run gets the context from a weak reference, looks up the widget type for the uin,
 * loads the data, and asks needUpdate whether that data is enough. If it is, the data goes to
 * notifyData. Otherwise, with network available, the weather type requests a location and other
 * types send a request; without network, an error is reported through notifyError.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.util.QZLog;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class WidgetUpdateTask implements Runnable {

    final QzoneWidgetService service;

    /**
     * The context is held weakly so a queued task does not keep it alive; once it has been
     * cleared, run returns without doing anything.
     */
    final WeakReference contextRef;

    final long uin;

    final boolean forceRefresh;

    final boolean hasNetwork;

    public WidgetUpdateTask(QzoneWidgetService qzoneWidgetService, WeakReference weakReference, long j, boolean z, boolean z2) {
        this.service = qzoneWidgetService;
        this.contextRef = weakReference;
        this.uin = j;
        this.forceRefresh = z;
        this.hasNetwork = z2;
        // touches MobileQQ only when class verification is switched on
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        if (this.contextRef != null) {
            Context context = (Context) this.contextRef.get();
            if (context != null) {
                int widgetType = QzoneWidgetService.getWidgetType(context, this.uin);
                // forceRefresh is passed through unchanged here, and the same flag also decides
                // the needUpdate check on the next line.
                Object data = this.service.loadWidgetData(widgetType, true, this.forceRefresh, this.uin);
                if (QzoneWidgetService.needUpdate(widgetType, data, this.forceRefresh)) {
                    if (this.hasNetwork) {
                        if (widgetType == QzoneWidgetService.WIDGET_TYPE_WEATHER) {
                            QZoneLbsService.getInstance().requestLocation(null, 100204);
                        } else {
                            QzoneWidgetService.getInstance().sendRequest((Handler) null, widgetType);
                        }
                    } else {
                        this.service.notifyError(new String("获取挂件信息失败"), QzoneWidgetService.WHAT_WIDGET_ERROR);
                        if (QZLog.isLogEnabled()) {
                            QZLog.log(QzoneWidgetService.getTag(), 2, "no network when update");
                        }
                    }
                } else {
                    this.service.notifyData(data, QzoneWidgetService.WHAT_WIDGET_DATA);
                }
            }
        }
    }
}
