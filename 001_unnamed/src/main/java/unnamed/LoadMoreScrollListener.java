/*
 * Asks the location screen for more places when its list comes to rest with the last row in view.
 * Scroll movement itself is ignored, so the check runs only when the scroll state changes.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final QZoneMoodSelectLocation location;

    public LoadMoreScrollListener(QZoneMoodSelectLocation location) {
        this.location = location;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only state 0 acts; every other scroll state falls through to the empty default.
            case 0:
                // With 20 rows, count - 1 is 19, so a last visible index of 19 calls tryGetMore
                // while 18 does not.
                if (location.listView.getListView().getLastVisiblePosition() >= location.listView.getListView().getCount() - 1) {
                    location.tryGetMore();
                }
                break;
            default:
                break;
        }
    }
}
