/*
 * Passes the window play video's click callback on to
 * QzoneVideoWindowPlayManager.onWindowPlayClicked, a static call that takes nothing from the click
 * event or the held view.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.commoncode.module.windowplay.widget.QzoneVideoWindowPlayView;
import com.tencent.mobileqq.qzoneplayer.video.WindowPlayVideo;

/**
 * QzoneVideoWindowPlayView中的WindowPlayVideo.VideoClickedListener接口的实现
 *
 */
public class WindowPlayClickListener implements WindowPlayVideo.VideoClickedListener {
    final QzoneVideoWindowPlayView view;

    public WindowPlayClickListener(QzoneVideoWindowPlayView _view) {
        this.view = _view;
    }

    @Override
    public void onVideoClicked() {
        QzoneVideoWindowPlayManager.onWindowPlayClicked();
    }

}
