package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;

import mqq.app.MobileQQ;

/**
 * 刷新视频加载器并预加载后续视频的线程类
 */
public class AdapterLoadRunnable implements Runnable {
    final QzoneVideoRecommendListAdapter adapter;

    public AdapterLoadRunnable(QzoneVideoRecommendListAdapter listAdapter) {
        adapter = listAdapter;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The loader forgets its resolved urls before preloading, so the preload resolves them
        // afresh.
        QZoneVideoLoader.getInstance().reset();
        QzoneVideoRecommendListAdapter.accessPreloadNextVideos(adapter);
    }
}
