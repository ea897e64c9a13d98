/*
 * Adapts the recommend list adapter to FeedAutoVideoFullFunc. The full function is reported as
 * disabled, and the full-screen flag is read from the adapter on each call.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFullFunc;

import mqq.app.MobileQQ;

/**
 * FeedAutoVideoFullFunc 的实现，全屏状态取自适配器
 */
public class RecommendFullScreenFunc implements FeedAutoVideoFullFunc {
    final QzoneVideoRecommendListAdapter adapter;

    public RecommendFullScreenFunc(QzoneVideoRecommendListAdapter adapter) {
        this.adapter = adapter;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean isFullFuncEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        // The flag is not cached, so changes to adapter.isFullScreen after construction are seen.
        return adapter.isFullScreen;
    }
}
