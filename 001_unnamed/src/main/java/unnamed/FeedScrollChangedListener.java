/*
 * Scroll listener for the pull-to-refresh list that passes each change, new x and y then old x and
 * y, unchanged to the activity's onScrollRangeChanged.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.widget.QZonePullToRefreshListView;

public class FeedScrollChangedListener implements QZonePullToRefreshListView.OnScrollChangedListener {

    final QZoneBaseFeedActivity activity;

    public FeedScrollChangedListener(QZoneBaseFeedActivity activity) {
        this.activity = activity;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        this.activity.onScrollRangeChanged(l, t, oldl, oldt);
    }
}
