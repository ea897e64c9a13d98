package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;

/**
 * Routes pull-to-refresh gestures on the POI list to the location screen.
 */
public class PoiListRefreshListener
  implements QZonePullToRefreshListView.OnRefreshListener
{
  final QZoneMoodSelectLocation location;
  
  public PoiListRefreshListener(QZoneMoodSelectLocation paramQZoneMoodSelectLocation)
  {
    this.location = paramQZoneMoodSelectLocation;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onPullDownRefresh()
  {
    this.location.refreshPoiList();
  }
  
  @Override
  public void onPullUpEnd() {}
  
  @Override
  public void onPullUpLoadMore()
  {
    QZoneMoodSelectLocation.loadMorePoi(this.location);
  }
  
  @Override
  public void onPullUpStart() {}
  
  @Override
  public void onRetryRefresh()
  {
    // Retry passes an empty long array, so no extra arguments go to retryRequest.
    QZoneMoodSelectLocation.retryRequest(this.location, new long[0]);
  }
}
