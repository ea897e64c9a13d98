/*
 * Defers UserActionReportHelper.reportAdapterItems with six values captured at construction. run
 * can be called any number of times, and each call reports the same values.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class ReportAdapterItemTask implements Runnable
{

    final ViewGroup parent;
    final Adapter adapter;
    final int position;
    final int count;
    final int offset;
    final int extra;

    public ReportAdapterItemTask(android.view.ViewGroup parent, Adapter adapter, int position, int count, int offset, int extra)
    {
        this.parent = parent;
        this.adapter = adapter;
        this.position = position;
        this.count = count;
        this.offset = offset;
        this.extra = extra;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        // Argument order matches the constructor: position, count, offset, extra. Swapping two
        // ints still compiles, so keep both signatures aligned.
        UserActionReportHelper.reportAdapterItems(parent, adapter, position, count, offset, extra);
    }

}
