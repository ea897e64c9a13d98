/*
 * Runnable that resizes the floating window for a video of the given width and height. It computes
 * the window size, stores it on the manager and caps the play view's width to it. It then moves
 * the window back to the corner position for the new size.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.util.Pair;

import mqq.app.MobileQQ;

public final class UpdateWindowSizeTask implements Runnable {

    final int width;
    final int height;

    public UpdateWindowSizeTask(int width, int height) {
        this.width = width;
        this.height = height;
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The stored width and height are the values derived by computeWindowSize, not the raw
        // arguments.
        Pair size = QzoneVideoWindowPlayManager.computeWindowSize(width, height);
        QzoneVideoWindowPlayManager.setWindowWidth((Integer) size.first);
        QzoneVideoWindowPlayManager.setWindowHeight((Integer) size.second);
        PlayerUtils.log(4, "QzoneVideoWindowPlayManager", "update window size. videoWidth=" + QzoneVideoWindowPlayManager.getWindowWidth() + " videoHeight=" + QzoneVideoWindowPlayManager.getWindowHeight());
        // Only the width cap needs the view. The size is stored and the window is moved even when
        // no view exists.
        if (QzoneVideoWindowPlayManager.getPlayView() != null) {
            QzoneVideoWindowPlayManager.getPlayView().setMaxWidth(QzoneVideoWindowPlayManager.getWindowWidth());
        }
        // Repositioning comes after the size is stored, and the pair returned for the current
        // corner is passed to moveWindow as x and y.
        Pair point = QzoneVideoWindowPlayManager.getWindowSize(QzoneVideoWindowPlayManager.getCorner());
        QzoneVideoWindowPlayManager.moveWindow(((Integer) point.first).intValue(), ((Integer) point.second).intValue(), false);
    }
}
