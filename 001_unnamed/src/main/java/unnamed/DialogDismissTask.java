/*
 * Runnable that closes the loading dialog of the controller reached through an ImageLoadCallback2,
 * and is posted with a delay after a failed load.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class DialogDismissTask implements Runnable {
    final ImageLoadCallback2 owner;

    DialogDismissTask(ImageLoadCallback2 paramImageLoadCallback2) {
        owner = paramImageLoadCallback2;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Dismisses only while the activity is still alive and the dialog exists and is showing,
        // so a late run after finish or dismissal does nothing.
        if ((!owner.controller.activity.isFinishing()) && (owner.controller.loadingDialog != null) && (owner.controller.loadingDialog.isShowing())) {
            owner.controller.loadingDialog.dismiss();
        }
    }
}
