/*
 * Handles friend-feed list rows that the list moves to its scrap heap. For a view that implements
 * Recycleable, it first reports the view to the visitor report service and then calls recycle on
 * it.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class FriendFeedRecycleListener implements AbsListView.RecyclerListener {
    final QZoneFriendFeedAdapter adapter;

    public FriendFeedRecycleListener(QZoneFriendFeedAdapter adapter) {
        this.adapter = adapter;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onMovedToScrapHeap(View view) {
        // Null views and views that do not implement Recycleable are ignored and get neither the
        // report nor the recycle call.
        if (view != null && (view instanceof Recycleable)) {
            QzoneFeedVistorReportService.getInstance().reportView(view);
            ((Recycleable) view).recycle();
        }
    }
}
