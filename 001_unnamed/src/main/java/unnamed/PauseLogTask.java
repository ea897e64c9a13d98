package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
 * Runnable that records the given activity's name with " onPause" in the message collector; it
 * holds the activity it was built with.
 */
public class PauseLogTask implements Runnable {
    final BaseActivity activity;
    public PauseLogTask(BaseActivity activity){
        this.activity=activity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqnXbuwdaavY1xkBxkd49BQOUPA+bXaJDwqSAD1OftdHpwlR5NxzHAUFY4uNuUtYeUqSAD1OftdHpzAzj4BG74p3dDlDxS9tMkBkcJkiPPwRc=");
        // Reads className when the task runs, not when it is built, so a null activity fails
        // only at run time.
        RDMEtraMsgCollector.getInstance().addMessage(activity.className + " onPause");
    }
}
