/*
 * Runnable that records an activity's resume with RDMEtraMsgCollector as its className followed by
 * " onResume". It matches the create and destroy report tasks.
 */
package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class ResumeReportTask implements Runnable
{
    final BaseActivity activity;

    public ResumeReportTask(BaseActivity activity)
    {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            // MobileQQ is referenced only when the flag is set.
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqC6S/7c5ujjk+7J11cz3lALf2D5crZEe3UFkRG+yTkNCRHIZ9usbA0ez+/e70zpqBUFkRG+yTkNCizwg8Hbn2oyLxld+84fg+0vQKZTNp9No=");
        // For a className of "Feed" the message is "Feed onResume"; className is read when the
        // task runs.
        RDMEtraMsgCollector.getInstance().recordMessage(activity.className + " onResume");
    }
}
