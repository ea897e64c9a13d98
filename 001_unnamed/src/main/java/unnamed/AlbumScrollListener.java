/*
 * Watches the owning activity's album list while it scrolls. When scrolling has stopped or is
 * flinging with the end of the list in view, it calls the activity's finishSelectFromOuter hook.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import android.widget.AbsListView;

import mqq.app.MobileQQ;

public class AlbumScrollListener
    implements AbsListView.OnScrollListener
{

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // AbsListView uses 0 for SCROLL_STATE_IDLE and 2 for SCROLL_STATE_FLING, while state 1
        // (touch scrolling) does nothing. Example: with 20 rows and the last visible position at
        // 18, 18 >= 20 - 2 holds and the hook runs; at 17 it does not.
        switch(i)
        {
        case 0: 
        case 2: 
            // Within two items of the end of the list
            if(QZonePersonalAlbumSelectActivity.getRefreshListView(activity).getListView().getLastVisiblePosition() >= QZonePersonalAlbumSelectActivity.getRefreshListViewOf(activity).getListView().getCount() - 2)
                QZonePersonalAlbumSelectActivity.finishSelectFromOuter(activity);
            break;
        }
    }

    final QZonePersonalAlbumSelectActivity activity;

    public AlbumScrollListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        activity = qzonepersonalalbumselectactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
