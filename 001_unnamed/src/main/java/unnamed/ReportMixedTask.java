/*
 * Defers UserActionReportHelper.reportMixed, keeping two ints, two booleans, an int and an
 * arbitrary payload in final fields set by the constructor.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class ReportMixedTask implements Runnable
{

    final int type;
    final int position;
    final boolean visible;
    final boolean enabled;
    final int index;
    final Object payload;

    public ReportMixedTask(int type, int position, boolean visible, boolean enabled, int index, Object payload)
    {
        this.type = type;
        this.position = position;
        this.visible = visible;
        this.enabled = enabled;
        this.index = index;
        this.payload = payload;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        // Arguments leave in constructor order, and the payload is passed on as an Object with no
        // type check here.
        UserActionReportHelper.reportMixed(type, position, visible, enabled, index, payload);
    }

}
