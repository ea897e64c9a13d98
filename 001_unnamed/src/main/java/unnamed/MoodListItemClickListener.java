/*
 * Opens the detail page of a tapped feed entry, but only while the activity's adapter is a
 * MoodListAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MoodListItemClickListener implements AdapterView.OnItemClickListener
{
	final QzoneMoodListActivity activity;

	public MoodListItemClickListener(QzoneMoodListActivity paramQzoneMoodListActivity)
	{
		this.activity = paramQzoneMoodListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEkvp0pMfZY/M/TI1wsvbxTHmeXnS5CuJCLJ+t/pmacjNGTOwWjh8tdxaY1l7Tywgbz70nzCxnQrZFsH1JfSy35VRZu/1wyeNeYn35uzNGSmrrNGXEDufnAb", 1);
		if (this.activity.adapter instanceof MoodListAdapter)
		{
			// The entry is read from the refreshable ListView at the click position rather than
			// from the adapter. The ListView maps its own positions, including any header rows.
			BusinessFeedData localBusinessFeedData = (BusinessFeedData)((ListView)this.activity.getPullToRefreshListView().getRefreshableView()).getItemAtPosition(paramInt);
			// Null entries and entries whose local info is marked fake are ignored. openFeed
			// receives 0L as its last argument.
			if ((localBusinessFeedData != null) && (!localBusinessFeedData.getLocalInfo().isFake()))
				JumpDetailUtil.openFeed(this.activity, localBusinessFeedData, 0L);
		}
	}
}
