/*
 * Resizes the floating window from a source width and height. The manager converts them into a
 * video size that it stores, the play view's maximum width is set to that width, and the window is
 * then repositioned from its stored location. This repeats the sizing steps of DelayedPlayTask
 * without its data or cover steps.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.util.Pair;

import mqq.app.MobileQQ;

/**
 * 小窗大小更新
 */
public final class WindowSizeTask implements Runnable {
    final int width;
    final int height;

    public WindowSizeTask(int width, int height) {
        this.width = width;
        this.height = height;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        Pair videoSize = QzoneVideoWindowPlayManager.calculateVideoSize(width, height);
        QzoneVideoWindowPlayManager.setVideoWidth(((Integer) videoSize.first).intValue());
        QzoneVideoWindowPlayManager.setVideoHeight(((Integer) videoSize.second).intValue());
        PlayerUtils.log(4, "QzoneVideoWindowPlayManager", "update window size. videoWidth=" + QzoneVideoWindowPlayManager.getVideoWidth() + " videoHeight=" + QzoneVideoWindowPlayManager.getVideoHeight());
        // Only the max-width step needs the play view; the stored size and the repositioning
        // happen even when it is null.
        if (QzoneVideoWindowPlayManager.getPlayView() != null) {
            QzoneVideoWindowPlayManager.getPlayView().setMaxWidth(QzoneVideoWindowPlayManager.getVideoWidth());
        }
        Pair windowSize = QzoneVideoWindowPlayManager.getWindowPosition(QzoneVideoWindowPlayManager.getWindowLocation());
        QzoneVideoWindowPlayManager.updateWindowPosition(((Integer) windowSize.first).intValue(), ((Integer) windowSize.second).intValue(), false);
    }
}
