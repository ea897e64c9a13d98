/*
 * Posted runnable that resumes the shared QZoneVideoLoader instance and then asks the adapter to
 * preload videos, in that order each time it runs.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;

import mqq.app.MobileQQ;

/**
 * 恢复视频加载并预加载视频
 */
public class ResumeLoadTask implements Runnable {
    final QzoneVideoRecommendListAdapter adapter;

    public ResumeLoadTask(QzoneVideoRecommendListAdapter adapter) {
        this.adapter = adapter;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        QZoneVideoLoader.getInstance().resume();
        QzoneVideoRecommendListAdapter.callPreloadVideos(adapter);
    }
}
