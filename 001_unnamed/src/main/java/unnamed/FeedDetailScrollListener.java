/*
 * Scroll listener for the feed detail view manager whose two callbacks are both empty, so
 * scrolling and scroll-state changes cause no action.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.FeedDetailViewManager;
import android.widget.AbsListView;

import mqq.app.MobileQQ;

public class FeedDetailScrollListener implements AbsListView.OnScrollListener
{
    final FeedDetailViewManager manager;

    public FeedDetailScrollListener(FeedDetailViewManager manager)
    {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
