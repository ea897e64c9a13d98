package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager.VideoPlayInfoListener;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;

import mqq.app.MobileQQ;

/**
 * Play-info listener that only reacts to completion (start, progress and stop do nothing).
 */
public class WindowPlayVideoPlayInfoListener implements VideoPlayInfoListener {

    public WindowPlayVideoPlayInfoListener() {
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onPlayStart(VideoPlayInfoHolder videoPlayInfoHolder) {
    }

    @Override
    public void onStop(VideoPlayInfoHolder videoPlayInfoHolder) {
    }

    @Override
    public void onProgress(VideoPlayInfoHolder videoPlayInfoHolder) {
    }

    @Override
    public void onComplete(VideoPlayInfoHolder videoPlayInfoHolder) {
        // Completion records the stay time. Start, progress and stop do nothing.
        QzoneVideoWindowPlayManager.flushStayTime();
    }
}
