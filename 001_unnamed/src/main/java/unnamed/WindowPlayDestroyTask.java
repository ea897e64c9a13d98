/*
 * Runnable whose only work is asking QzoneVideoWindowPlayManager to refresh its position. It holds
 * no state, so one instance can be posted any number of times.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class WindowPlayDestroyTask
    implements Runnable
{

    public WindowPlayDestroyTask()
    {
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        QzoneVideoWindowPlayManager.refreshPosition();
    }
}
