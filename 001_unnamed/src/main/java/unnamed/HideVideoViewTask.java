/*
 * Runnable that hides the floating play view with GONE, so it takes no layout space. It has no
 * null check, so the manager's play view must exist.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class HideVideoViewTask implements Runnable {

    public HideVideoViewTask() {
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QzoneVideoWindowPlayManager.getPlayView().setVisibility(View.GONE);
    }
}
