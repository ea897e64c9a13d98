/*
 * Connects pull-to-refresh callbacks to a sub page. A pull stops all audio bubbles and reloads the
 * page, the end of a refresh hides the progress indicator, and a request for more calls
 * doGetMore2.
 */
package unnamed;

import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.homepage.ui.activity.QZoneSubPageBase;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SubPageRefreshListener
  implements PullToRefreshBase.OnRefreshListener
{
  final QZoneSubPageBase activity;

  public SubPageRefreshListener(QZoneSubPageBase activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID8D2DVZ1iYkT9HETMoUmxlP0yNcLL28Ux5nl50uQriQir7z0u8GVSWzwVdy0NnFuZAuQX5N0LtgstuJvWq4373eEy9lvKiVVkCTqy4hVsEwVP7K+KV06D6Q=", 0);
    // Audio playback is stopped before the reload begins.
    AudioFeedBubble.stopAll();
    QZoneSubPageBase.reloadPage(this.activity);
  }

  @Override
  public void onRefreshFinished(PullToRefreshBase paramPullToRefreshBase)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID8D2DVZ1iYkT9HETMoUmxlP0yNcLL28Ux5nl50uQriQir7z0u8GVSWzwVdy0NnFuZAuQX5N0LtgstuJvWq4373czGYL3FVvA5YTL2W8qJVWQJOrLiFWwTBU/sr4pXToPpA==", 0);
    this.activity.hideProgress();
  }

  @Override
  public void onLoadMoreRequested(PullToRefreshBase paramPullToRefreshBase)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID8D2DVZ1iYkT9HETMoUmxlP0yNcLL28Ux5nl50uQriQir7z0u8GVSWzwVdy0NnFuZAuQX5N0Ltgs58va+YTTG/GEy9lvKiVVkCTqy4hVsEwVP7K+KV06D6Q=", 0);
    this.activity.doGetMore2();
  }
}
