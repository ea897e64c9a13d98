/*
 * Watches scrolling in the personal album selection list and asks the activity to load more once
 * the user nears the end. onScroll only logs. onScrollStateChanged checks the position only for
 * states 0 and 2 and ignores every other state.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class ListScrollListener
  implements AbsListView.OnScrollListener
{
  /**
   * The activity supplies both the list view and the adapter used in the end-of-list check.
   */
  final QZonePersonalAlbumSelectActivity activity;

  public ListScrollListener(QZonePersonalAlbumSelectActivity activity)
  {
    this.activity = activity;
    // Dalvik verification workaround: MobileQQ is only referenced when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHzxU0PyUHzOH2HwJYm/KvjcmlIRi5Ol79daTd6azFwMDTvDVWxzC6MAx6hYF/LBE7CXIInuf9sX79YJ1MTi6ie3ehoDXaA2194=");
  }

  @Override
  public void onScrollStateChanged(AbsListView listView, int scrollState)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHzxU0PyUHzOH2HwJYm/KvjcmlIRi5Ol79daTd6azFwMDTvDVWxzC6MADUJgjVNylwLwlU0TwprIs3keaVNlq7XSzFuyNmumfzM=");
    switch (scrollState)
    {
    case 0:
    // Example: an adapter holding 20 items gives a threshold of 18. A last visible position of 18
    // or 19 triggers loading; 17 does not.
    case 2:
      // Load further items once the list is scrolled close to its end
      if (QZonePersonalAlbumSelectActivity.getRefreshListView(activity).getListView().getLastVisiblePosition() >= QZonePersonalAlbumSelectActivity.getRefreshList(activity).getAdapter().getCount() - 2)
      {
        // The check runs again on every qualifying state change, so callLoadRefresh can be called
        // several times while the list sits near its end.
        QZonePersonalAlbumSelectActivity.callLoadRefresh(activity);
      }
      break;
    default:
      break;
    }
  }
}
