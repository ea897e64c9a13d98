/*
 * Positive-button handler for the manager's dialog, with three outcomes. If the manager reports
 * its dialog as shown, the dialog is shown again and marked as showing. If there is no network, a
 * message is shown and the dialog is cancelled. Otherwise the open flow starts, the manager's URL
 * is opened, and the dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.ui.DiamondYellowOpenActivity;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;
import com.syteria.proxy.vipcomponent.adapter.VipEnv;

import java.lang.reflect.Field;

import mqq.app.MobileQQ;

public class DialogRetryClickListener implements DialogInterface.OnClickListener {
    final VipBusinessManager businessManager;

    public DialogRetryClickListener(VipBusinessManager businessManager) {
        this.businessManager = businessManager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DiamondYellowOpenActivity.dialogShowing = false;
        VipBusinessManager vipBusinessManager = this.businessManager;
        // When this is true the click only re-shows through the no-argument showDialog. It returns
        // before the network check, beginOpen or any URL open.
        if (VipBusinessManager.isDialogShown(vipBusinessManager)) {
            this.businessManager.showDialog();
            try {
                // Mark the dialog as still showing so it stays open
                Field declaredField = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                // The private showing field sits on the direct superclass of the dialog's runtime
                // class. A lookup or write failure is printed, and the click then returns as
                // normal.
                declaredField.setAccessible(true);
                declaredField.set(dialogInterface, Boolean.TRUE);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Offline path: a short message is shown through the manager's context. cancel() then also
        // runs any cancel listener, and a null dialog is tolerated.
        if (!VipEnv.isNetworkConnected()) {
            VipBusinessManager vipBusinessManager2 = this.businessManager;
            VipEnv.showMessage(VipBusinessManager.getContext(vipBusinessManager2), 0, "网络无连接");
            if (dialogInterface != null) {
                dialogInterface.cancel();
                return;
            }
            return;
        }
        // beginOpen runs before the URL is read and normalized, and the URL is opened only after
        // it.
        this.businessManager.beginOpen();
        VipBusinessManager vipBusinessManager3 = this.businessManager;
        if (TextUtils.isEmpty(VipBusinessManager.getUrl(vipBusinessManager3))) {
            VipBusinessManager vipBusinessManager4 = this.businessManager;
            VipBusinessManager.setUrl(vipBusinessManager4, "");
        }
        VipBusinessManager vipBusinessManager5 = this.businessManager;
        VipEnv.openUrl(VipBusinessManager.getUrl(vipBusinessManager5));
        // dismiss(), unlike cancel() in the offline branch, does not call the dialog's cancel
        // listener.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
