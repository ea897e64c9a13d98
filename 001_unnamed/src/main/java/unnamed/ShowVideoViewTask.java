/*
 * Runnable that shows the floating play view and resumes playback. After 500 ms it posts message 1
 * to the work handler, the code that WindowPlayMessageHandler treats as a foreground-package
 * check.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public final class ShowVideoViewTask implements Runnable {

    public ShowVideoViewTask() {
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QzoneVideoWindowPlayManager.getPlayView().setVisibility(View.VISIBLE);
        BaseVideoManager.getInstance().resumeVideo();
        QzoneVideoWindowPlayManager.getWorkHandler().sendEmptyMessageDelayed(1, 500);
    }
}
