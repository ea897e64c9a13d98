/*
 * Positive-button handler that carries four integers into the manager's parameterized open flow.
 * If the manager reports its dialog as shown, the dialog is re-shown and marked as showing. With
 * no network, a message is shown and the dialog cancelled. Otherwise pay info is handed to the
 * environment, openWithParams runs with the four values, the manager's URL is opened, and the
 * dialog is dismissed.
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

public class ParamDialogClickListener implements DialogInterface.OnClickListener {
    final VipBusinessManager businessManager;
    /**
     * The four ints are fixed at construction and passed unchanged, in this order, to
     * openWithParams each time the user proceeds.
     */
    final int firstArg;
    final int secondArg;
    final int thirdArg;
    final int fourthArg;

    public ParamDialogClickListener(VipBusinessManager businessManager, int firstArg, int secondArg, int thirdArg, int fourthArg) {
        this.businessManager = businessManager;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DiamondYellowOpenActivity.dialogShowing = false;
        VipBusinessManager vipBusinessManager = this.businessManager;
        // When the manager reports its dialog as shown, the click only re-shows it through the
        // no-argument showDialog. It returns before the network check, and no pay info or URL is
        // handled.
        if (VipBusinessManager.isDialogShown(vipBusinessManager)) {
            this.businessManager.showDialog();
            try {
                // Mark the dialog as still showing so it stays open
                Field declaredField = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                declaredField.setAccessible(true);
                // The showing field is looked up on the direct superclass of the dialog's runtime
                // class. Any lookup or write failure is printed, and the click still returns.
                declaredField.set(dialogInterface, Boolean.TRUE);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Offline path: a short message is shown through the manager's context, then cancel() so
        // the dialog's cancel listener runs. A null dialog is tolerated.
        if (!VipEnv.isNetworkConnected()) {
            VipBusinessManager vipBusinessManager2 = this.businessManager;
            VipEnv.showMessage(VipBusinessManager.getContext(vipBusinessManager2), 0, "网络无连接");
            if (dialogInterface != null) {
                dialogInterface.cancel();
                return;
            }
            return;
        }
        VipBusinessManager vipBusinessManager3 = this.businessManager;
        // Pay info is handed to the environment first, then openWithParams runs. Only after both
        // is the URL read, normalized and opened.
        VipEnv.setPayInfo(VipBusinessManager.getPayInfo(vipBusinessManager3));
        this.businessManager.openWithParams(this.firstArg, this.secondArg, this.thirdArg, this.fourthArg);
        VipBusinessManager vipBusinessManager4 = this.businessManager;
        // A null URL is stored back as "" before being read again for the open.
        if (TextUtils.isEmpty(VipBusinessManager.getUrl(vipBusinessManager4))) {
            VipBusinessManager vipBusinessManager5 = this.businessManager;
            VipBusinessManager.setUrl(vipBusinessManager5, "");
        }
        VipBusinessManager vipBusinessManager6 = this.businessManager;
        VipEnv.openUrl(VipBusinessManager.getUrl(vipBusinessManager6));
        // dismiss() does not run the dialog's cancel listener, unlike the offline branch.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
