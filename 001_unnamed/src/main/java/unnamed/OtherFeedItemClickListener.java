/*
 * Handles a tap on a row in the other-feed list. It reads that row's feed data back from the
 * activity's pull-to-refresh list and hands it, with its position, to the activity's row handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.activity.QZoneOtherFeedbaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class OtherFeedItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QZoneOtherFeedbaseActivity activity;

  public OtherFeedItemClickListener(QZoneOtherFeedbaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpZNU1ikD12dJglflZt/AvgfmXD/8fLsypPmXaP7BiRB97qYF+H36weSKmihiMHHFKKFkQWXI0UDDozJIWRl0HyCouuFw+17ng=", 1);
    // The click position is used unchanged on the same list view, so the lookup goes through the
    // list, which also counts any header rows, rather than through the adapter.
    BusinessFeedData feedData = (BusinessFeedData)((ListView)this.activity.listView.getRefreshableView()).getItemAtPosition(position);
    this.activity.onFeedItemBound(feedData, position);
  }
}
