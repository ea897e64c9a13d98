package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 列表滚动线程类
 */
public class AdapterScrollRunnable implements Runnable {
    final QzoneVideoRecommendListAdapter adapter;

    public AdapterScrollRunnable(QzoneVideoRecommendListAdapter listAdapter) {
        adapter = listAdapter;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Scrolls by the negated scroll offset. For example, a distance of 120 gives -120.
        adapter.listView.getListView().smoothScrollBy(-adapter.mScrollOffset, 0);
    }
}
