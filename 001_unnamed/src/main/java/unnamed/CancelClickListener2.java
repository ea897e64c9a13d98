/*
 * Dialog button handler that clears the activity's static dialog-showing flag and cancels the
 * dialog. The stored manager is not read when the button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.ui.DiamondYellowOpenActivity;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;

import mqq.app.MobileQQ;

public class CancelClickListener2 implements DialogInterface.OnClickListener {
    final VipBusinessManager businessManager;

    public CancelClickListener2(VipBusinessManager businessManager) {
        this.businessManager = businessManager;
        // The class literal is touched only when the force-load flag is set, which makes that
        // class load when this listener is constructed; nothing else depends on the result.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DiamondYellowOpenActivity.dialogShowing = false;
        // cancel() is used rather than dismiss(), so any cancel listener set on the dialog runs
        // before the dismissal.
        dialogInterface.cancel();
    }
}
