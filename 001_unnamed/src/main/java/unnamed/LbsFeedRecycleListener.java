/*
 * Recycles location-feed list rows as the list moves them to its scrap heap. Unlike the
 * friend-feed listener, it sends no visitor report first.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneLbsFeedAdapter;
import com.syteria.feed.ui.comment.Recycleable;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class LbsFeedRecycleListener implements AbsListView.RecyclerListener {
    final QZoneLbsFeedAdapter adapter;

    public LbsFeedRecycleListener(QZoneLbsFeedAdapter adapter) {
        this.adapter = adapter;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onMovedToScrapHeap(View view) {
        // Only non-null views that implement Recycleable are recycled, and other scrapped views
        // are left as they are.
        if (view != null && (view instanceof Recycleable)) {
            ((Recycleable) view).recycle();
        }
    }
}
