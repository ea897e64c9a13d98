/*
 * Runnable that moves the floating play window to the given x and y. It writes them into the
 * manager's shared layout params and pushes those params through the window manager.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

public final class UpdateWindowPositionTask implements Runnable {

    final int x;
    final int y;

    public UpdateWindowPositionTask(int x, int y) {
        this.x = x;
        this.y = y;
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The position is logged before the guard, so a log line does not prove the window moved.
        PlayerUtils.log(4, "QzoneVideoWindowPlayManager", "update window position. x=" + x + " y=" + y);
        if (QzoneVideoWindowPlayManager.getWindowManager() != null && QzoneVideoWindowPlayManager.getPlayView() != null) {
            // The layout params object is shared with the manager, so these values stay in place
            // for later layout updates.
            QzoneVideoWindowPlayManager.getLayoutParams().x = x;
            QzoneVideoWindowPlayManager.getLayoutParams().y = y;
            QzoneVideoWindowPlayManager.getWindowManager().updateViewLayout(QzoneVideoWindowPlayManager.getPlayView(), QzoneVideoWindowPlayManager.getLayoutParams());
        }
    }
}
