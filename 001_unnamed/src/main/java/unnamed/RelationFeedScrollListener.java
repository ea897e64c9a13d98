/*
 * Ties image loading to the relation-feed list's scroll state. When idle, it enables loading,
 * rebinds rows, fetches more near the end and lets the activity react to the new state. A fling
 * stops both loading and cache callbacks, while other moving states stop loading but keep cache
 * callbacks.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.feed.ui.activity.QZoneRelationFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RelationFeedScrollListener
  implements AbsListView.OnScrollListener
{
  final QZoneRelationFeedActivity activity;

  public RelationFeedScrollListener(QZoneRelationFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1te4UbkaqPLSBU5etLZrYw70FzwVMixaItxY1NXFHyM6CWJhU2W4Rk7fBeR8yvcAIng37MEFdF+I", 1);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1te4UbkaqPLSBU5etLZrYw70FzwVMixaIrIzdarIwURhMHf3w5/gL0AdHLRlVE7uznp+u6MWw2RsN6T0JQDZb0M=", 1);
    switch (scrollState)
    {
    case 0:
      // idle: resume image loading and load more once the end of the list is near
      ImageLoader.setEnabled(true);
      ImageLoader.sCallbackOnCache = true;
      if (this.activity.adapter != null)
        this.activity.adapter.notifyDataSetChanged();
      // The threshold is the last two rows, with no header adjustment. Example: 30 rows gives 28,
      // so more loads once row 28 or 29 is the last one visible.
      if (((ListView)this.activity.listView.getRefreshableView()).getLastVisiblePosition() >= ((ListView)this.activity.listView.getRefreshableView()).getCount() - 2)
        this.activity.doGetMore2();
      // At rest the screen preloads the images (and videos) of the rows in view.
      this.activity.onListScrollStateChanged(this.activity.listView.getRefreshableView(), scrollState);
      break;
    case 2:
      // State 2, a fling, turns off both loading and cache callbacks.
      ImageLoader.setEnabled(false);
      ImageLoader.sCallbackOnCache = false;
      break;
    default:
      // State 1, the finger drag, falls here.
      ImageLoader.setEnabled(false);
      ImageLoader.sCallbackOnCache = true;
      break;
    }
  }
}
