/*
 * Queues a feed action report: the constructor records the view, element, feed data, position,
 * payload and flag, and run hands them to UserActionReportHelper.reportFeedAction.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public final class ReportFeedActionTask implements Runnable
{

    final BusinessFeedData feedData;
    final int position;
    final View view;
    final FeedElement element;
    final Object payload;
    final boolean flag;

    /**
     * The parameter order (view, element, feedData, position, payload, flag) matches
     * reportFeedAction's. The fields are declared in a different order, which does not affect the
     * call.
     */
    public ReportFeedActionTask(View view, FeedElement element, BusinessFeedData feedData, int position, Object payload, boolean flag)
    {
        this.view = view;
        this.element = element;
        this.feedData = feedData;
        this.position = position;
        this.payload = payload;
        this.flag = flag;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        UserActionReportHelper.reportFeedAction(view, element, feedData, position, payload, flag);
    }

}
