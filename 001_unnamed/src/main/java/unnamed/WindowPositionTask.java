/*
 * Moves the floating window to a fixed x and y captured at construction. It logs the target,
 * writes both values into the manager's shared layout parameters and applies them through the
 * window manager.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

/**
 * 小窗位置更新
 */
public final class WindowPositionTask implements Runnable {
    final int x;
    final int y;

    public WindowPositionTask(int x, int y) {
        this.x = x;
        this.y = y;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        PlayerUtils.log(4, "QzoneVideoWindowPlayManager", "update window position. x=" + x + " y=" + y);
        // The log line runs even when the window manager or play view is null, but in that case
        // the position is neither stored nor applied.
        if (QzoneVideoWindowPlayManager.getWindowManager() != null && QzoneVideoWindowPlayManager.getPlayView() != null) {
            QzoneVideoWindowPlayManager.getLayoutParams().x = x;
            QzoneVideoWindowPlayManager.getLayoutParams().y = y;
            QzoneVideoWindowPlayManager.getWindowManager().updateViewLayout(QzoneVideoWindowPlayManager.getPlayView(), QzoneVideoWindowPlayManager.getLayoutParams());
        }
    }
}
