/*
 * Applies the manager's current layout parameters to the play view through the window manager. The
 * update is skipped when either has been cleared, for example after WindowPlayResetTask nulls
 * them.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 按当前布局参数更新小窗布局
 */
class WindowLayoutUpdateTask implements Runnable {
    final SpringWindowMoveListener owner;

    WindowLayoutUpdateTask(SpringWindowMoveListener owner) {
        this.owner = owner;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        if (QzoneVideoWindowPlayManager.getWindowManager() != null && QzoneVideoWindowPlayManager.getPlayView() != null) {
            QzoneVideoWindowPlayManager.getWindowManager().updateViewLayout(QzoneVideoWindowPlayManager.getPlayView(), QzoneVideoWindowPlayManager.getLayoutParams());
        }
    }
}
