package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.commoncode.module.windowplay.widget.QzoneVideoWindowPlayView;
import com.tencent.mobileqq.qzoneplayer.video.WindowPlayVideo;
import com.tencent.util.Pair;

/**
 * QzoneVideoWindowPlayView中的WindowPlayVideo.OnVideoSizeChangeListener接口实现类
 *
 */
public class WindowPlaySizeListener implements WindowPlayVideo.OnVideoSizeChangeListener {
    final QzoneVideoWindowPlayView view;

    public WindowPlaySizeListener(QzoneVideoWindowPlayView _view) {
        this.view = _view;
    }

    /**
     * The method is called because video is loaded and the width and height of
     * the video is known.(视频播放的size获取到或者变化的时候回调这个方法)
     * 
     * @param videowidth
     *            video width
     * @param videoheight
     *            video height
     */
    @Override
    public void onVideoSizeChanged(int videowidth, int videoheight) {
        // 处理每个页面View size变更
        QzoneVideoWindowPlayManager.setVideoSize(videowidth, videoheight);
        // The manager records the raw size first, then returns the size the view should use.
        Pair<Integer, Integer> size = QzoneVideoWindowPlayManager.onVideoSizeChanged(videowidth, videoheight);
        // The view is sized from the manager's result, not directly from the video size.
        QzoneVideoWindowPlayView.forwardDimensions(view, size.first, size.second);
    }

}
