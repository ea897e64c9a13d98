/*
 * Runnable that records an activity's destruction with RDMEtraMsgCollector as its className
 * followed by " onDestroy". Unlike CreateReportTask, it records no activity name.
 */
package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class DestroyReportTask implements Runnable
{

    final BaseActivity activity;

    public DestroyReportTask(BaseActivity activity)
    {
        this.activity = activity;
        // The MobileQQ lookup happens only when the flag is set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqa7bd4akdUbkYzqzpP/O6/f+P801jdOlhoNL1EpcZiAALh3jfmXjzS5aa/a+htcTSoNL1EpcZiAD+eEoXUQNVV5sLBfU4JMvGU/CYofwWK10=");
        // For a className of "Feed" the message is "Feed onDestroy".
        RDMEtraMsgCollector.getInstance().recordMessage(activity.className + " onDestroy");
    }
}
