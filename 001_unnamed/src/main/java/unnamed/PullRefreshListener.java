/*
 * Maps the album-select list's pull-to-refresh callbacks onto activity actions. A pull refreshes
 * the album list, completion calls finishActivityFromOuter, and load-more passes an empty id array
 * to processSelectedIds. Pull start and pull end have empty bodies.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PullRefreshListener
    implements com.syteria.widget.QZonePullToRefreshListView.OnRefreshListener
{

    public PullRefreshListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        activity = qzonepersonalalbumselectactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onRefresh()
    {
        activity.refreshAlbumList();
    }

    @Override
    public void onRefreshCompleted()
    {
        QZonePersonalAlbumSelectActivity.finishActivityFromOuter(activity);
    }

    @Override
    public void onLoadMore()
    {
        // An empty array is passed rather than null, so processSelectedIds receives zero ids.
        QZonePersonalAlbumSelectActivity.processSelectedIds(activity, new long[0]);
    }

    @Override
    public void onPullStart()
    {
    }

    @Override
    public void onPullEnd()
    {
    }

    final QZonePersonalAlbumSelectActivity activity;
}
