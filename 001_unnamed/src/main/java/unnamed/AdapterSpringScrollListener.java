/*
 * Turns a spring's value into list scrolling. On each update it scrolls the adapter's list by the
 * change since the last value, keeping that last value in the adapter's mSelectedIndex, and sets
 * it back to 0 when the spring settles.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;

import mqq.app.MobileQQ;

/**
 * 列表的Spring滚动监听类
 */
public class AdapterSpringScrollListener extends SimpleSpringListener {
    //列表的adapter
    final QzoneVideoRecommendListAdapter adapter;

    public AdapterSpringScrollListener(QzoneVideoRecommendListAdapter listAdapter) {
        super();
        adapter = listAdapter;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        if(adapter.listView != null)
        {
            if(adapter.helper.isRunning())
                adapter.resetScroll();
            // Zero means no previous value, so the first update measures from the spring's start
            // value; e.g. start 300, current 340 scrolls by 40 and stores 340. A tracked value
            // that is truly 0 is treated the same way.
            if(adapter.mSelectedIndex == 0)
                adapter.mSelectedIndex = (int)spring.getStartValue();
            int current = (int)spring.getCurrentValue();
            int delta = current - adapter.mSelectedIndex;
            if(delta != 0)
                adapter.listView.getListView().smoothScrollBy(delta, 0);
            adapter.mSelectedIndex = current;
        }
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        super.onSpringAtRest(spring);
        // Clearing to 0 makes the next spring run measure from its own start value.
        adapter.mSelectedIndex = 0;
    }
}
