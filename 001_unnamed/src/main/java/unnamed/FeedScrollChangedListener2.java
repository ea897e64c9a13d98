package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.widget.QZonePullToRefreshListView;

public class FeedScrollChangedListener2 implements QZonePullToRefreshListView.OnScrollChangedListener2 {

    final QZoneBaseFeedActivity activity;

    public FeedScrollChangedListener2(QZoneBaseFeedActivity activity) {
        this.activity = activity;
    }

    /**
     * Goes to the activity's onScrollRangeChanged, like the first listener; the arguments are new x,
     * new y, old x, old y.
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        this.activity.onScrollRangeChanged(l, t, oldl, oldt);
    }
}
