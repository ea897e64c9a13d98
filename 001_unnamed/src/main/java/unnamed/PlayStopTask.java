package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;

/**
 * Main-thread step when the recommended video stops: the pending auto-hide countdown is dropped
 * and the next-video hint is hidden.
 */
public class PlayStopTask implements Runnable {
    final QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback;
    final QzoneVideoRecommendListAdapter adapter;

    public PlayStopTask(QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback, QzoneVideoRecommendListAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.cancelAutoHideTimer();
        if (adapter.helper != null) {
            adapter.helper.stopWaveAnimation();
        }
    }
}
