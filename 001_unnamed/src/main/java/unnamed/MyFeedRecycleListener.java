/*
 * Calls recycle on each my-feed list row that the list moves to its scrap heap, skipping null
 * views and views that do not implement Recycleable.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedAdapter;
import com.syteria.feed.ui.comment.Recycleable;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class MyFeedRecycleListener implements AbsListView.RecyclerListener {
    final QZoneMyFeedAdapter adapter;

    public MyFeedRecycleListener(QZoneMyFeedAdapter adapter) {
        this.adapter = adapter;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onMovedToScrapHeap(View view) {
        // Unlike the friend-feed listener, no visitor report is sent before recycling.
        if (view != null && (view instanceof Recycleable)) {
            ((Recycleable) view).recycle();
        }
    }
}
