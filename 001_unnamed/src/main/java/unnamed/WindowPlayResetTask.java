/*
 * Tears down window play: removes pending handler message 1, releases the player, removes the play
 * view from the window and detaches from BaseVideoManager. It then clears the manager's shared
 * state and its orientation listener. It runs only while both the window manager and the play view
 * are set, and since it nulls both, a second run does nothing.
 */
package unnamed;

import android.view.WindowManager;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.commoncode.module.windowplay.widget.QzoneVideoWindowPlayView;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import java.util.List;

import mqq.app.MobileQQ;

public final class WindowPlayResetTask implements Runnable {
    public WindowPlayResetTask() {
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        if (QzoneVideoWindowPlayManager.getWindowManager() != null && QzoneVideoWindowPlayManager.getPlayView() != null) {
            // Message 1 is what ShowViewTask schedules after 500 ms. Removing it first keeps it
            // from being delivered after the view is gone.
            QzoneVideoWindowPlayManager.getHandler().removeMessages(1);
            QzoneVideoWindowPlayManager.getPlayView().releasePlayer();
            QzoneVideoWindowPlayManager.getWindowManager().removeView(QzoneVideoWindowPlayManager.getPlayView());
            BaseVideoManager.getInstance().setPlayInfoListener((BaseVideoManager.VideoPlayInfoListener) null);
            BaseVideoManager.getInstance().setWindowPlayMode(false);
            QzoneVideoWindowPlayManager.setPlayView((QzoneVideoWindowPlayView) null);
            QzoneVideoWindowPlayManager.setVideoList((List) null);
            QzoneVideoWindowPlayManager.setWindowManager((WindowManager) null);
            QzoneVideoWindowPlayManager.setCurrentVid("");
            QzoneVideoWindowPlayManager.setWindowShowing(false);
            QzoneVideoWindowPlayManager.isWindowMode = false;
            QzoneVideoWindowPlayManager.isPlayStarted = false;
            // When no orientation listener was set, this step is skipped while the rest of the
            // reset still runs.
            if (QzoneVideoWindowPlayManager.getOrientationListener() != null) {
                QzoneVideoWindowPlayManager.getOrientationListener().disable();
                QzoneVideoWindowPlayManager.setOrientationListener((QzoneVideoWindowPlayManager.OrientationListener) null);
            }
        }
    }
}
