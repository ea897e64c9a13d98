/*
 * Singleton subclass whose create hook builds one QzoneWidgetService with a null argument. The
 * object passed to create is cast to Void and otherwise unused.
 */
package unnamed;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class WidgetServiceSingleton extends Singleton
{

    public WidgetServiceSingleton()
    {
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    protected Object create(Object obj)
    {
        // Void has no instances, so this cast only succeeds for null.
        return createService((Void)obj);
    }

    protected QzoneWidgetService createService(Void void1)
    {
        return new QzoneWidgetService(null);
    }
}
