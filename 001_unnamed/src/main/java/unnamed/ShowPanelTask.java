/*
 * Hides the soft keyboard of the forward input unless the task was created with keepKeyboard true.
 */
package unnamed;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ShowPanelTask implements Runnable {
    final QZoneForwardActionActivity activity;
    final boolean keepKeyboard;

    public ShowPanelTask(QZoneForwardActionActivity a, boolean keep) {
        this.activity = a;
        this.keepKeyboard = keep;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The input manager and the input view must both exist; the input view's window token
        // selects the window, and 0 passes no flags.
        if (activity.inputViewManager != null && !keepKeyboard && activity.inputView != null) {
            activity.inputViewManager.hideSoftInputFromWindow(activity.inputView.getWindowToken(), 0);
        }
    }
}
