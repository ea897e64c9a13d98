/*
 * Adapts the pull-to-refresh widget's callbacks to the feed activity it was built with. A pull
 * asks the activity to refresh and then calls AudioFeedBubble.stopAll. Completion logs under the
 * activity's tag and hides its progress indicator. A load-more request calls tryGetMore. Each
 * callback writes a log entry first and then delegates; the listener keeps no state beyond the
 * activity reference.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.util.QZLog;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.PullToRefreshBase.OnRefreshListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedRefreshListener
  implements PullToRefreshBase.OnRefreshListener
{
  /**
   * Fixed at construction and used by every callback without a null check.
   */
  final QZoneFriendFeedActivity activity;

  public FeedRefreshListener(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGA0RxACvJogZ9GxxZK65OCbfntpVWTHIbpW+rulRHWGErkbiLAa7idescgSXkfrltv9SPKcXeqUGRR9o0sdJT0nivA/P4xVL0=", 1);
    this.activity.tryRefresh();
    AudioFeedBubble.stopAll();
  }

  @Override
  public void onRefreshComplete(PullToRefreshBase refreshView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGA0RxACvJogZ9GxxZK65OCbfntpVWTHIbpW+rulRHWGErkbiLAa7id4KUDXvWjD89GaWmFDOfVVG/1I8pxd6pQZFH2jSx0lPSeK8D8/jFUvQ==", 1);
    // Uses the activity's shared log tag so completions show up next to its other feed log lines.
    QZLog.info("Feeds", QZoneFriendFeedActivity.LOG_TAG + "\t onRefreshComplete()");
    this.activity.hideProgress();
  }

  @Override
  public void onLoadMore(PullToRefreshBase refreshView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGA0RxACvJogZ9GxxZK65OCbfntpVWTHIbpW+rulRHWGK6EgMMHoAi4tPxgI99cy6xv9SPKcXeqUGRR9o0sdJT0nivA/P4xVL0=", 1);
    this.activity.tryGetMore();
  }
}
