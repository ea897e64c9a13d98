/*
 * When the pull-to-refresh list fires its down callback, asks the activity for more entries if its
 * feed service exists and reports that more are available.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MoodListLoadMoreListener
  implements QZonePullToRefreshListView.OnDownListener
{
	final QzoneMoodListActivity activity;

	public MoodListLoadMoreListener(QzoneMoodListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onDown()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoElCq64JN/PhrCPPai0i0jhbLbcHu79IgjmYHixVqrq9jg==", 1);
		// Returns true only after doGetMore2 has been called, and false when there is no service
		// or no more data.
		if ((this.activity.getBaseFeedService() != null) && (this.activity.getBaseFeedService().hasMore()))
		{
			this.activity.doGetMore2();
			return true;
		}
		return false;
	}
}
