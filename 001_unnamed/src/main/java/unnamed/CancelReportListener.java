/*
 * Cancel listener that passes every cancellation of its dialog to the manager's reportCancel with
 * the fixed code 137. This is the same value that the message-sending cancel listener uses as its
 * message what.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;

import mqq.app.MobileQQ;

public class CancelReportListener implements DialogInterface.OnCancelListener {
    final VipBusinessManager businessManager;

    public CancelReportListener(VipBusinessManager businessManager) {
        this.businessManager = businessManager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.businessManager.reportCancel(137);
    }
}
