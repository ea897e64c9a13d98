package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager.VideoPlayInfoListener;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;

import mqq.app.MobileQQ;

/**
 * Play-info listener that only reacts to completion.
 */
public class WindowPlayVideoPlayInfoListener implements VideoPlayInfoListener {

    public WindowPlayVideoPlayInfoListener() {
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onVideoPlayStart(VideoPlayInfoHolder videoPlayInfoHolder) {
    }

    @Override
    public void onVideoPlayPause(VideoPlayInfoHolder videoPlayInfoHolder) {
    }

    @Override
    public void onVideoPlayResume(VideoPlayInfoHolder videoPlayInfoHolder) {
    }

    @Override
    public void onVideoPlayComplete(VideoPlayInfoHolder videoPlayInfoHolder) {
        // Completion records the stay time. Start, pause and resume do nothing.
        QzoneVideoWindowPlayManager.flushStayTime();
    }
}
