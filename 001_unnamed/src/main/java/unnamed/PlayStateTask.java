/*
 * Once the adapter allows showing the next video, decides whether to start or stop the helper's
 * wave animation, using two times captured at construction.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 根据两个时间的差值显示或隐藏提示
 */
public class PlayStateTask implements Runnable {
    final QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback;
    final QzoneVideoRecommendListAdapter adapter;
    final long startTime;
    final long endTime;

    public PlayStateTask(QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback, QzoneVideoRecommendListAdapter adapter,
            long startTime, long endTime) {
        this.callback = callback;
        this.adapter = adapter;
        this.startTime = startTime;
        this.endTime = endTime;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        if (adapter.canShowNextVideo()) {
            // The animation starts only when endTime is strictly later and at most 3 units ahead:
            // 10 and 12 start it, while 10 and 14, or equal values, stop it. Starting also hides
            // the overlay of the holder the callback references, if that holder is still there.
            if (startTime < endTime && endTime - startTime <= 3L) {
                adapter.helper.startWaveAnimation();
                QzoneVideoRecommendListAdapter.Holder holder = callback.holderRef.get();
                if (holder != null) {
                    adapter.hideHolderOverlay(holder);
                }
            } else {
                adapter.helper.stopWaveAnimation();
            }
        }
    }
}
