/*
 * Holds a MotionEvent and a payload so UserActionReportHelper.reportTouch can run later.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class ReportTouchTask implements Runnable
{

    final MotionEvent event;
    final Object payload;

    public ReportTouchTask(MotionEvent event, Object payload)
    {
        this.event = event;
        this.payload = payload;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        // The event is stored by reference, not copied here, so if it is recycled or reused before
        // run, the report reads its later state.
        UserActionReportHelper.reportTouch(event, payload);
    }

}
