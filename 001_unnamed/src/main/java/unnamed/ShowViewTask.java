/*
 * Makes the window play view visible, resumes playback through the shared BaseVideoManager and
 * sends message 1 to the manager's handler after 500 ms. WindowPlayResetTask removes any pending
 * message 1 on teardown.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public final class ShowViewTask implements Runnable {
    public ShowViewTask() {
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        QzoneVideoWindowPlayManager.getPlayView().setVisibility(View.VISIBLE);
        BaseVideoManager.getInstance().resumeVideo();
        QzoneVideoWindowPlayManager.getHandler().sendEmptyMessageDelayed(1, 500L);
    }
}
