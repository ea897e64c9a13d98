/*
 * Defers UserActionReportHelper.reportAdapterItemFlag: the constructor stores its five arguments
 * in final fields, and run passes them on in the same order.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class ReportAdapterItemFlagTask implements Runnable
{

    final ViewGroup parent;
    final Adapter adapter;
    final int position;
    final boolean flag;
    final int index;

    public ReportAdapterItemFlagTask(android.view.ViewGroup parent, Adapter adapter, int position, boolean flag, int index)
    {
        this.parent = parent;
        this.adapter = adapter;
        this.position = position;
        this.flag = flag;
        this.index = index;
        // When the static flag is set, the MobileQQ class literal loads that class. The name is
        // discarded, and the fields are already assigned by then.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        UserActionReportHelper.reportAdapterItemFlag(parent, adapter, position, flag, index);
    }

}
