package unnamed;

import com.syteria.common.activities.base.CustomListViewForTabActivity;
import com.syteria.widget.PullToRefreshBase;

/**
 * A pull starting on a tab's list: the pull header's "last updated" label is brought up to date
 * before it shows.
 */
public class TabListPullStartListener implements PullToRefreshBase.OnPullStartListener {
    final CustomListViewForTabActivity activity;

    public TabListPullStartListener(CustomListViewForTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStart() {
        activity.updateLastUpdatedLabel();
    }
}
