/*
 * Scrolls the adapter's pull-to-refresh list view by the negative header height, with a duration
 * of 0. A header height of 120 gives smoothScrollBy(-120, 0), moving the content back toward the
 * top by that amount.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 列表按头部高度回滚
 */
public class ScrollTask implements Runnable {
    final QzoneVideoRecommendListAdapter adapter;

    public ScrollTask(QzoneVideoRecommendListAdapter adapter) {
        this.adapter = adapter;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        ((android.widget.ListView) adapter.listView.getRefreshableView()).smoothScrollBy(-adapter.mHeaderHeight, 0);
    }
}
