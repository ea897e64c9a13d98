/*
 * Dismiss listener that clears the activity's static dialog-showing flag and then passes the
 * dismissal to the manager's static onDialogDismissed. On the platform, a dismissal that follows
 * cancel() also reaches this listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.ui.DiamondYellowOpenActivity;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;

import mqq.app.MobileQQ;

public class DismissStateListener implements DialogInterface.OnDismissListener {
    final VipBusinessManager businessManager;

    public DismissStateListener(VipBusinessManager businessManager) {
        this.businessManager = businessManager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The flag is cleared before the manager is notified, so the manager already sees it as
        // false during onDialogDismissed.
        DiamondYellowOpenActivity.dialogShowing = false;
        VipBusinessManager vipBusinessManager = this.businessManager;
        VipBusinessManager.onDialogDismissed(vipBusinessManager);
    }
}
