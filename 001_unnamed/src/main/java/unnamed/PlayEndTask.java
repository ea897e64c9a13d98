/*
 * Handles the end of playback for the recommend list adapter. It restarts the adapter's auto-hide
 * timer and stops the helper's wave animation if a helper exists. When the configured play-end
 * mode is 1, it also submits the adapter's background task.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 播放结束后的处理
 */
public class PlayEndTask implements Runnable {
    final QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback;
    final QzoneVideoRecommendListAdapter adapter;

    public PlayEndTask(QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback, QzoneVideoRecommendListAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        adapter.startAutoHideTimer();
        if (adapter.helper != null) {
            adapter.helper.stopWaveAnimation();
        }
        // Any other play-end mode value skips the background task; the timer and animation steps
        // run regardless.
        if (QZoneConfigHelper.getPlayEndMode() == 1) {
            QzoneVideoRecommendListAdapter.callSubmitBackgroundTask(adapter);
        }
    }
}
