/*
 * Holds a feed item with four int and boolean values and reports them later through
 * UserActionReportHelper.reportFeedData when run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public final class ReportFeedDataTask implements Runnable
{

    final BusinessFeedData data;
    final int type;
    final int source;
    final boolean visible;
    final int index;

    public ReportFeedDataTask(BusinessFeedData data, int type, int source, boolean visible, int index)
    {
        this.data = data;
        this.type = type;
        this.source = source;
        this.visible = visible;
        this.index = index;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        // The feed object is kept by reference, so changes made to it before run are what get
        // reported.
        UserActionReportHelper.reportFeedData(data, type, source, visible, index);
    }

}
