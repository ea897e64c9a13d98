/*
 * Ties image loading to the other-feed list's scroll state. Loading runs only while the list is
 * idle. An idle list also rebinds its rows, asks the activity for more feeds near the end and
 * updates the feed view. A fling stops both loading and cache callbacks, while other moving states
 * stop loading but keep cache callbacks.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.feed.ui.activity.QZoneOtherFeedbaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class OtherFeedScrollListener
  implements AbsListView.OnScrollListener
{
  final QZoneOtherFeedbaseActivity activity;

  public OtherFeedScrollListener(QZoneOtherFeedbaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpZNU1ikD12dIM/n15LZn6s+G6hLvV0s6g7w1VscwujAMeoWBfywROwlyCJ7n/bF+/WCdTE4uont3oaA12gNtfe", 1);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpZNU1ikD12dIM/n15LZn6s+G6hLvV0s6g7w1VscwujAA1CYI1TcpcC8JVNE8KayLN5HmlTZau10sxbsjZrpn8z", 1);
    switch (scrollState)
    {
    case 0:
    {
      // idle: resume image loading and load more once the end of the list is visible
      ImageLoader.setEnabled(true);
      ImageLoader.sCallbackOnCache = true;
      if (this.activity.adapter != null)
        this.activity.adapter.notifyDataSetChanged();
      ListView listView = (ListView)this.activity.listView.getRefreshableView();
      // Example: 22 rows with one header gives 22 - 1 - 1 = 20, so more is fetched once row 20 or
      // later is the last one visible.
      if (listView.getLastVisiblePosition() >= listView.getCount() - listView.getHeaderViewsCount() - 1)
        this.activity.tryGetMore();
      this.activity.updateFeedView();
      break;
    }
    case 2:
      ImageLoader.setEnabled(false);
      ImageLoader.sCallbackOnCache = false;
      break;
    // State 1, a finger drag, lands here.
    default:
      ImageLoader.setEnabled(false);
      ImageLoader.sCallbackOnCache = true;
      break;
    }
  }
}
