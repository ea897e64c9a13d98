/*
 * Connects the pull-to-refresh widget to the second-tab activity. A pull asks the activity to
 * refresh, completion logs the tab key and tells the activity that loading finished, and
 * cancellation is ignored.
 */
package unnamed;

import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;
import com.syteria.util.QZLog;
import com.syteria.widget.PullToRefreshBase;

public class CoverStoreSecondTabRefreshListener
  implements PullToRefreshBase.OnRefreshListener
{
  final QZoneCoverStoreSecondTabActivity activity;

  public CoverStoreSecondTabRefreshListener(QZoneCoverStoreSecondTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshAbsListview)
  {
    this.activity.requestRefresh();
  }

  @Override
  public void onRefreshCancelled(PullToRefreshBase refreshAbsListview)
  {
  }

  @Override
  public void onRefreshComplete(PullToRefreshBase refreshAbsListview)
  {
    // The tab key comes first in the log line, so lines from different tabs can be told apart.
    QZLog.log("QZLog", QZoneCoverStoreSecondTabActivity.getTabKey(this.activity) + "\t onRefreshComplete()");
    this.activity.onLoadFinished();
  }
}
