/*
 * Runnable that hides the soft keyboard for the activity's input view, unless it was built with
 * keepKeyboard set.
 */
package unnamed;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class HideKeyboardTask implements Runnable {
    final QZoneForwardActionActivity activity;
    /**
     * When true, run only logs, and the keyboard is left as it is.
     */
    final boolean keepKeyboard;

    public HideKeyboardTask(QZoneForwardActionActivity activity, boolean keepKeyboard) {
        this.activity = activity;
        this.keepKeyboard = keepKeyboard;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAEmsPB6Y8OUpahKuEaJaXo57kspI/FT0/s3ry3H9lNZbmoilKDXOPy8nivA/P4xVL0=");
        // The input method manager and the input view must both be non-null, or nothing is hidden.
        // The view's window token tells the manager which window's keyboard to close, and flag 0
        // asks for no special hide behaviour.
        if (activity.inputViewManager != null && !keepKeyboard && activity.inputView != null) {
            activity.inputViewManager.hideSoftInputFromWindow(activity.inputView.getWindowToken(), 0);
        }
    }
}
