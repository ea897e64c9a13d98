/*
 * Scroll listener that loads the next page of share albums when the list settles or flings near
 * its end. It reads the last visible position and the item count from the activity's
 * pull-to-refresh list. A load is triggered once the last visible row is within two of the end.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumListScrollListener implements AbsListView.OnScrollListener
{
    final QZoneShareAlbumListActivity activity;

    public AlbumListScrollListener(QZoneShareAlbumListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Per-frame scroll callbacks only log. Paging waits for a state change, so a load is not fired
     * on every scroll step.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/S0Bc1wHIXEUuUIPMAlaTV+KmB5NDN4jn+zz9pH7r1AYpkxdN8fmznnURfVe9bk17lkyH0JbrBee4YN+pCCOMNoKRc3lpUeluGZhAjV5ObNt6frujFsNkbMrNv4cEq14uN6T0JQDZb0M=", 1);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/S0Bc1wHIXEUuUIPMAlaTV+KmB5NDN4jn+zz9pH7r1AYpkxdN8fmznnURfVe9bk17lkyH0JbrBee4YN+pCCOMNoKRc3lpUelusdqbFQC+uMbf3x+WUy88qgliYVNluEZODQtpHzRcvIE=", 1);
        switch (scrollState)
        {
            // Idle and fling share one check; SCROLL_STATE_TOUCH_SCROLL matches no case and is
            // ignored.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            {
                // Load the next page once the list is within two items of its end
                int lastVisiblePostion = ((ListView) QZoneShareAlbumListActivity.getPullToRefreshListView(activity).getRefreshableView()).getLastVisiblePosition();
                int count = ((ListView) QZoneShareAlbumListActivity.getRefreshListView(activity).getRefreshableView()).getCount();
                // Example: with 20 rows (positions 0 to 19), a last visible position of 18 passes
                // 18 >= 18 and loads more, while 17 does not. ListView's count includes any header
                // and footer rows.
                if (lastVisiblePostion >= count - 2)
                {
                    QZoneShareAlbumListActivity.triggerLoadMore(activity);
                }
            }
            break;
        }
    }
}
