/*
 * Scroll listener that asks the place picker for the next page when scrolling comes to rest with
 * the last list item visible.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import android.widget.AbsListView;

import mqq.app.MobileQQ;

public class PoiListScrollListener
  implements AbsListView.OnScrollListener
{
  final QZoneMoodSelectLocation location;
  
  public PoiListScrollListener(QZoneMoodSelectLocation location)
  {
    this.location = location;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState)
    {
    // State 0 is the idle scroll state; all other states are ignored.
    case 0:
      // Scrolling stopped at the last item: load the next page.
      if (this.location.listView.getListView().getLastVisiblePosition() >= this.location.listView.getListView().getCount() - 1) {
        // For example, with getCount 20 the request fires once the last visible position reaches
        // 19.
        this.location.tryGetMore();
      }
      break;
    default:
      break;
    }
  }
}
