/*
 * Video size listener that runs each time the player reports new dimensions. It first hands them
 * to the manager's onTouchMove, then resizes the play view's cover to the window size computed for
 * them.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.commoncode.module.windowplay.widget.QzoneVideoWindowPlayView;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.WindowPlayVideo.OnVideoSizeChangeListener;
import com.tencent.util.Pair;

import mqq.app.MobileQQ;

public class WindowPlayVideoSizeListener implements OnVideoSizeChangeListener {

    final QzoneVideoWindowPlayView view;

    public WindowPlayVideoSizeListener(QzoneVideoWindowPlayView qzoneVideoWindowPlayView) {
        this.view = qzoneVideoWindowPlayView;
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        QzoneVideoWindowPlayManager.onTouchMove(videoWidth, videoHeight);
        // The cover gets the computed window size, not the raw video size, so the cover follows
        // the same sizing rule as the window.
        Pair size = QzoneVideoWindowPlayManager.computeWindowSize(videoWidth, videoHeight);
        QzoneVideoWindowPlayView.applyCoverSizeOf(this.view, ((Integer) size.first).intValue(), ((Integer) size.second).intValue());
    }
}
