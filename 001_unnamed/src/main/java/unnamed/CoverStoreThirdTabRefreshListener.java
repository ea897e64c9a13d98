/*
 * Connects the pull-to-refresh widget to the third-tab activity: a pull requests a refresh,
 * completion logs and reports that loading finished, and cancellation is ignored.
 */
package unnamed;

import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;
import com.syteria.util.QZLog;
import com.syteria.widget.PullToRefreshBase;

public class CoverStoreThirdTabRefreshListener
  implements PullToRefreshBase.OnRefreshListener
{
  final QZoneCoverStoreThirdTabActivity activity;

  public CoverStoreThirdTabRefreshListener(QZoneCoverStoreThirdTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView)
  {
    this.activity.requestRefresh();
  }

  @Override
  public void onRefreshCancelled(PullToRefreshBase refreshView)
  {
  }

  @Override
  public void onRefreshComplete(PullToRefreshBase refreshView)
  {
    // Here the log prefix is read from the activity's logTag field, while the second tab goes
    // through getTabKey.
    QZLog.log("QZLog", this.activity.logTag + "\t onRefreshComplete()");
    this.activity.onLoadFinished();
  }
}
