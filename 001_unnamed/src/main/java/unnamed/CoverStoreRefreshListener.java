/*
 * Connects a pull-to-refresh widget to a cover-store tab. Of the three callbacks only onRefresh
 * acts, by calling the tab's static requestRefresh; the pull-down and pull-up callbacks only log,
 * so a refresh starts only when the widget reports onRefresh.
 */
package unnamed;

import com.syteria.cover.ui.activity.QZoneCoverStoreBaseTab;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverStoreRefreshListener
  implements PullToRefreshBase.OnRefreshListener
{
  final QZoneCoverStoreBaseTab tab;

  public CoverStoreRefreshListener(QZoneCoverStoreBaseTab tab)
  {
    this.tab = tab;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+guzY0JOYEUbQq8nXIydGm8Avk/EUJa9Y9AtgIm5mAEelb6u6VEdYYxTCG5mUQNx1iJ3s9FZwEodwthl92kmL9F+ew52P2zwKOyMnhFSptHA==", 0);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+guzY0JOYEUbQq8nXIydGm8Avk/EUJa9Y9AtgIm5mAEelb6u6VEdYYxTCG5mUQNx0oqjik1MX/6zunMVvESeP23C2GX3aSYv0X57DnY/bPAo7IyeEVKm0c", 0);
  }

  @Override
  public void onRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+guzY0JOYEUbQq8nXIydGm8Avk/EUJa9Y9AtgIm5mAEelb6u6VEdYYxTCG5mUQNx0oqjik1MX/60nTJJVhJ6ClF+ew52P2zwKOyMnhFSptHA==", 0);
    // The widget instance is not passed on; the tab alone decides how to refresh.
    QZoneCoverStoreBaseTab.requestRefresh(this.tab);
  }
}
