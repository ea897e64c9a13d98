/*
 * Runnable that loads widget data for one account and reports the outcome through the given
 * service. It reads the widget type from a weakly held context, then loads data and asks the
 * service whether a refresh is needed. If it is, a user-triggered run requests fresh data, and any
 * other run reports an error. If no refresh is needed, it reports the loaded data.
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

public class WidgetRefreshTask implements Runnable
{

    public WidgetRefreshTask(QzoneWidgetService qzonewidgetservice, WeakReference weakreference, long l, boolean flag, boolean flag1)
    {
        service = qzonewidgetservice;
        contextRef = weakreference;
        uin = l;
        forceRefresh = flag;
        fromUser = flag1;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void run()
    {
        // A null reference or a collected context ends the task without reporting anything to the
        // service.
        if(contextRef == null)
            return;
        Context context = (Context)contextRef.get();
        if(context == null)
            return;
        int i = QzoneWidgetService.getWidgetType(context, uin);
        Object obj1 = service.loadWidgetData(i, true, forceRefresh, uin);
        // The same forceRefresh flag is passed both to the load and to this check.
        if(QzoneWidgetService.needsRefresh(i, obj1, forceRefresh))
        {
            if(fromUser)
            {
                // The weather type requests a location from the location service instead of
                // requesting widget data.
                if(i == QzoneWidgetService.WIDGET_TYPE_WEATHER)
                    QZoneLbsService.getInstance().requestLocation(null, 100204);
                else
                    QzoneWidgetService.getInstance().requestWidgetData((Handler)null, i);
            } else
            {
                // This is a fixed message sent with the error code. Runs not started by the user
                // never request fresh data here.
                String s = new String("\u83B7\u53D6\u6302\u4EF6\u4FE1\u606F\u5931\u8D25");
                service.notifyResult(s, QzoneWidgetService.WHAT_WIDGET_ERROR);
                if(QZLog.isDebugEnabled())
                    QZLog.log(QzoneWidgetService.getLogTag(), 2, "no network when update");
            }
        } else
        {
            // This branch delivers the already loaded data under the data code.
            service.notifyResult(obj1, QzoneWidgetService.WHAT_WIDGET_DATA);
        }
    }

    final WeakReference contextRef;
    final boolean forceRefresh;
    final boolean fromUser;
    final QzoneWidgetService service;
    final long uin;
}
