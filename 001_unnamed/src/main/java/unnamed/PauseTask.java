/*
 * Posted runnable that stops the wave animation of the adapter's helper, and does nothing when the
 * helper is null.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 隐藏提示（若存在）
 */
public class PauseTask implements Runnable {
    final QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback;
    final QzoneVideoRecommendListAdapter adapter;

    public PauseTask(QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback, QzoneVideoRecommendListAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        // The helper is read at run time, so what counts is whether a helper is set when the task
        // runs, not when it was built.
        if (adapter.helper != null) {
            adapter.helper.stopWaveAnimation();
        }
    }
}
