/*
 * Dismiss listener that marks the activity's shared dialog flag as not showing and then lets the
 * manager react through its static onDialogDismissed. It fires for plain dismissals and for those
 * that follow cancel().
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.ui.DiamondYellowOpenActivity;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;

import mqq.app.MobileQQ;

public class ShowDismissListener implements DialogInterface.OnDismissListener {
    final VipBusinessManager businessManager;

    public ShowDismissListener(VipBusinessManager businessManager) {
        this.businessManager = businessManager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // This is cleared first, so by the time onDialogDismissed runs the static flag already
        // reads false.
        DiamondYellowOpenActivity.dialogShowing = false;
        VipBusinessManager vipBusinessManager = this.businessManager;
        VipBusinessManager.onDialogDismissed(vipBusinessManager);
    }
}
