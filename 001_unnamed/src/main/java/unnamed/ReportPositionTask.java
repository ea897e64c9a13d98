/*
 * Stores one position and passes it to UserActionReportHelper.reportPosition when the Runnable is
 * run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class ReportPositionTask implements Runnable
{

    final int position;

    /**
     * The field is assigned before the MobileQQ check, so the flag has no effect on what is
     * reported.
     */
    public ReportPositionTask(int position)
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
        UserActionReportHelper.reportPosition(position);
    }

}
