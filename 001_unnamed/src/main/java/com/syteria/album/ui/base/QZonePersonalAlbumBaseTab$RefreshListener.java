package com.syteria.album.ui.base;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.util.QZLog;
import com.syteria.widget.QZonePullToRefreshListView$OnRefreshListener;

/**
 * Relays pull-to-refresh events to the tab. Only onRefresh triggers any work.
 */
public class QZonePersonalAlbumBaseTab$RefreshListener
  implements QZonePullToRefreshListView$OnRefreshListener
{
  final QZonePersonalAlbumBaseTab tab;
  
  public QZonePersonalAlbumBaseTab$RefreshListener(QZonePersonalAlbumBaseTab paramQZonePersonalAlbumBaseTab)
  {
    tab = paramQZonePersonalAlbumBaseTab;
  }
  
  @Override
  public void onGetMore()
  {
    QZLog.i(tab.logTag, "onGetMore");
  }
  
  @Override
  public void onPullStart()
  {
    QZLog.i(tab.logTag, "onPullStart");
  }
  
  @Override
  public void onRefresh()
  {
    QZLog.i(tab.logTag, "onRefresh");
    // A toast is shown only when refreshing a list that already has data and no load is running.
    // The refresh is still scheduled in either case.
    if ((tab.hasAdapterData()) && (!tab.isLoading())) {
      BaseActivity.showToast(2131365220);
    }
    tab.scheduleRefresh();
  }
  
  @Override
  public void onRefreshComplete()
  {
    QZLog.i(tab.logTag, "onRefreshComplete");
    tab.hideTitleLoading();
  }
}
