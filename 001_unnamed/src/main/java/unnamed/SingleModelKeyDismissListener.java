/*
 * Key listener for the loading dialog of the single photo page: a key while the dialog shows
 * closes the dialog and also finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;

import mqq.app.MobileQQ;

public class SingleModelKeyDismissListener implements DialogInterface.OnKeyListener {
    final SingleModelController controller;

    public SingleModelKeyDismissListener(SingleModelController paramSingleModelController) {
        controller = paramSingleModelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
        // false lets the dialog handle the key as usual when nothing was closed.
        boolean flag = false;
        if (controller.loadingDialog != null) {
            boolean isShowing = controller.loadingDialog.isShowing();
            flag = false;
            // Any key, down or up, counts; after the first event closes the dialog, later events
            // find it hidden and return false.
            if (isShowing) {
                controller.loadingDialog.dismiss();
                controller.finishActivity();
                // true marks the key as consumed.
                flag = true;
            }
        }
        return flag;
    }
}
