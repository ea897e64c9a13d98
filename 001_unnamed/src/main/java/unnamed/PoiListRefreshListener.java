/*
 * Connects the pull-to-refresh list to the place picker. Pulling down or retrying calls
 * tryRefresh, and a pull-up load calls tryGetMore. Pull-up start and end do nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;

public class PoiListRefreshListener
  implements QZonePullToRefreshListView.OnRefreshListener
{
  final QZoneMoodSelectLocation location;
  
  public PoiListRefreshListener(QZoneMoodSelectLocation location)
  {
    this.location = location;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onPullDownRefresh()
  {
    this.location.tryRefresh();
  }
  
  @Override
  public void onPullUpEnd() {}
  
  @Override
  public void onPullUpLoadMore()
  {
    // This loads the next page, the same call the scroll listener makes when the last row is
    // visible.
    this.location.tryGetMore();
  }
  
  @Override
  public void onPullUpStart() {}
  
  @Override
  public void onRetryRefresh()
  {
    // A retry runs the normal refresh again.
    this.location.tryRefresh();
  }
}
