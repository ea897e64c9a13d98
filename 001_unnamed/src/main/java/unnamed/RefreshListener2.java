/*
 * Relays the pull-to-refresh list's events to the location screen. A refresh, a load-more and a
 * pull past the threshold each call their matching method on the screen, while pull start and pull
 * end do nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.widget.QZonePullToRefreshListView.OnRefreshListener;

import com.syteria.widget.QZonePullToRefreshListView;
import mqq.app.MobileQQ;

public class RefreshListener2 implements QZonePullToRefreshListView.OnRefreshListener {
    final QZoneMoodSelectLocation location;

    public RefreshListener2(QZoneMoodSelectLocation location) {
        this.location = location;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more go to doRefresh2 and doGetMore2, separate from the tryRefresh path
        // used for a pull past the threshold.
        location.doRefresh2();
    }

    @Override
    public void onLoadMore() {
        location.doGetMore2();
    }

    @Override
    public void onRefreshTriggered() {
        // A pull past the threshold asks for the place list again, when the screen allows it.
        location.tryRefresh();
    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onPullEnd() {
    }
}
