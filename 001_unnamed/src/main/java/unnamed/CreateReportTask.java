/*
 * Runnable that logs an activity's creation with RDMEtraMsgCollector: first the activity name,
 * then a message made of that name and " onCreate".
 */
package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
 * 记录Activity的onCreate信息
 */
public class CreateReportTask implements Runnable
{

    /**
     * Only className is read from the activity, and it is read when run executes, not when the
     * task is built.
     */
    final BaseActivity activity;

    public CreateReportTask(BaseActivity activity)
    {
        this.activity = activity;
        // The MobileQQ class is touched only when the flag is set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    /**
     * Records the activity name and then an "onCreate" message, keyed by className, for later
     * collection.
     */
    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqq+ElU0PAaYoPKMeftFKRYJK9PlxXw4skMNa0DW6Is9n1dPaeA/E4Q7BCPGSh3TzFGfvkskuoGpxd6J7mzuFeCMXCMKHGeGipO0gQlpYmsHxfH/0RN7dzy6A==");
        // The activity is recorded before the message, so the collector sees the name first.
        RDMEtraMsgCollector.getInstance().recordActivity(activity.className);
        // For a className of "Feed" the message is "Feed onCreate".
        RDMEtraMsgCollector.getInstance().recordMessage(activity.className + " onCreate");
    }
}
