/*
 * Opens the detail view for a tapped blog row. The lookup runs only while the activity's adapter
 * is a BlogListAdapter, and a null item at the tapped position does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.homepage.ui.activity.QZoneBlogListActivity;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BlogListItemClickListener implements AdapterView.OnItemClickListener
{
  final QZoneBlogListActivity activity;

  public BlogListItemClickListener(QZoneBlogListActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int paramInt, long id)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddIDzoEI2iuchiMJpl1HVpcoEkvp0pMfZY/M/TI1wsvbxTHmeXnS5CuJCLJ+t/pmacjNGTOwWjh8tdxaY1l7Tywgbz70nzCxnQrZFsH1JfSy35VRZu/1wyeNeYn35uzNGSmrrNGXEDufnAb", 1);
    if ((QZoneBlogListActivity.getAdapter(this.activity) instanceof BlogListAdapter))
    {
      // onItemClick positions count any header rows, so the entry is read through the refreshable
      // list view rather than directly from the adapter.
      BusinessFeedData localBusinessFeedData = (BusinessFeedData)((ListView)QZoneBlogListActivity.getListView(this.activity).getRefreshableView()).getItemAtPosition(paramInt);
      if (localBusinessFeedData != null)
      {
        JumpDetailUtil.openFeed(this.activity, localBusinessFeedData, 0L);
        return;
      }
    }
  }
}
