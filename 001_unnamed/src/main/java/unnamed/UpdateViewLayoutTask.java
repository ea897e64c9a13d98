/*
 * Runnable that reapplies the manager's current layout params to the play view through the window
 * manager, so changes already made to those params take effect on screen.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class UpdateViewLayoutTask implements Runnable {

    final WindowSpringListener windowListener;

    UpdateViewLayoutTask(WindowSpringListener windowSpringListener) {
        this.windowListener = windowSpringListener;
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The window manager and the view are both checked for null, and the update is skipped
        // when either is missing.
        if (QzoneVideoWindowPlayManager.getWindowManager() != null && QzoneVideoWindowPlayManager.getPlayView() != null) {
            QzoneVideoWindowPlayManager.getWindowManager().updateViewLayout(QzoneVideoWindowPlayManager.getPlayView(), QzoneVideoWindowPlayManager.getLayoutParams());
        }
    }
}
