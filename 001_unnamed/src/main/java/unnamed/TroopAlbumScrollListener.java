/*
 * Scroll listener for a QZoneTroopAlbumListActivity album list that asks for more albums when
 * scrolling settles or flings near the end. onScroll only logs. Paging is driven from
 * onScrollStateChanged, which reads the last visible position and the item count from the
 * activity's refreshable list view.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumScrollListener
  implements AbsListView.OnScrollListener
{
  final QZoneTroopAlbumListActivity activity;

  public TroopAlbumScrollListener(QZoneTroopAlbumListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5/s8/aR+69QGKZMXTfH5s551EX1XvW5Ne5ZMh9CW6wXnuGDfqQgjjDaCkXN5aVHpbhmYQI1eTmzben67oxbDZGzKzb+HBKteLjek9CUA2W9D", 1);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5/s8/aR+69QGKZMXTfH5s551EX1XvW5Ne5ZMh9CW6wXnuGDfqQgjjDaCkXN5aVHpbrHamxUAvrjG398fllMvPKoJYmFTZbhGTg0LaR80XLyB", 1);
    // In AbsListView, states 0 and 2 are SCROLL_STATE_IDLE and SCROLL_STATE_FLING. Touch scrolling
    // (1) returns without loading.
    switch (scrollState)
    {
    default:
      return;
    case 0:
    case 2:
    }
    // Load more albums once the list is scrolled to within two items of its end.
    if (((ListView)this.activity.listView.getRefreshableView()).getLastVisiblePosition() < ((ListView)this.activity.listView.getRefreshableView()).getCount() - 2)
      return;
    // For example, with 20 items, more are requested once the last visible position reaches 18 or
    // 19.
    this.activity.doGetMore2();
  }
}
