package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
 * Runnable that records the given activity's name with " onStop" in the message collector; it
 * holds the activity it was built with.
 */
public class StopLogTask implements Runnable {
    final BaseActivity activity;
    public StopLogTask(BaseActivity activity){
        this.activity=activity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqVaamzJqNy5//X2rD1dmtKjWtA1uiLPZ9XT2ngPxOEOwQjxkod08xRn75LJLqBqcXeie5s7hXgjFwjChxnhoqTtIEJaWJrB8Xx/9ETe3c8ug=");
        // Reads className when the task runs, not when it is built, so a null activity fails
        // only at run time.
        RDMEtraMsgCollector.getInstance().addMessage(activity.className + " onStop");
    }
}
