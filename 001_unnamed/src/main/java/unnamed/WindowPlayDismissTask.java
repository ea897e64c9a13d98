/*
 * Posted runnable whose only action is calling QzoneVideoWindowPlayManager.dismiss, letting a
 * dismissal run through a post or handler.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 关闭小窗
 */
public final class WindowPlayDismissTask implements Runnable {
    public WindowPlayDismissTask() {
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        QzoneVideoWindowPlayManager.dismiss();
    }
}
