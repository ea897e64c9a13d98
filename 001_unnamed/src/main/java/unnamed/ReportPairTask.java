/*
 * Captures a type, a position and a payload, and reports them through
 * UserActionReportHelper.reportPair when run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class ReportPairTask implements Runnable
{

    final int type;
    final int position;
    final Object payload;

    @Override
    public void run()
    {
        UserActionReportHelper.reportPair(type, position, payload);
    }

    /**
     * Declared after run, but run reads only fields this constructor sets, so the order in the
     * file does not matter.
     */
    public ReportPairTask(int type, int position, Object payload)
    {
        this.type = type;
        this.position = position;
        this.payload = payload;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

}
