/*
 * Stores one int and passes it to UserActionReportHelper.reportIndex when run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class ReportIndexTask implements Runnable
{

    final int position;

    public ReportIndexTask(int position)
    {
        this.position = position;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        // Same shape as ReportPositionTask, but calls reportIndex rather than reportPosition.
        UserActionReportHelper.reportIndex(position);
    }

}
