/*
 * Captures a parent, adapter and position so that UserActionReportHelper.reportAdapterClick can
 * run later, on whatever thread executes this Runnable.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class ReportAdapterClickTask implements Runnable
{

    final ViewGroup parent;
    final Adapter adapter;
    final int position;

    public ReportAdapterClickTask(ViewGroup parent, Adapter adapter, int position)
    {
        this.parent = parent;
        this.adapter = adapter;
        this.position = position;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        // Uses the captured position as is; it is not rechecked against the adapter's count at run
        // time.
        UserActionReportHelper.reportAdapterClick(parent, adapter, position);
    }

}
