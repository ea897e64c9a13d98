/*
 * Runnable that starts a credit-level check through the CreditLevelMonitor singleton and hands it
 * the activity's handler.
 */
package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.CreditLevelMonitor;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class CreditLevelTask implements Runnable
{
    final BaseActivity activity;

    public CreditLevelTask(BaseActivity activity)
    {
        this.activity = activity;
        // The MobileQQ class is referenced only under the static flag.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqrz4Mu/b1/QHqYijQ7zi9khKFhiORjID1x/9ETe3c8ug=");
        // getHandler is called when the task runs, so the handler the activity holds at that time
        // is passed.
        CreditLevelMonitor.getInstance().checkCreditLevel(activity.getHandler());
    }
}
