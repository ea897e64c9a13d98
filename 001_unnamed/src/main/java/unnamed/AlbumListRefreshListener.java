/*
 * Pull-to-refresh listener for the share album list. Pulling down starts a refresh through the
 * activity's static triggerRefresh, and pulling up only hides the progress indicator. State
 * changes are logged and nothing else.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumListRefreshListener implements PullToRefreshBase.OnRefreshListener
{
    final QZoneShareAlbumListActivity activity;

    public AlbumListRefreshListener(QZoneShareAlbumListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/S0Bc1wHIXEUuUIPMAlaTV+KmB5NDN4jn+zz9pH7r1AYpkxdN8fmznnURfVe9bk17tuJvWq4373f4bqEu9XSzqBQ1OPxaock5+bdvHQbKaDg83KZJFzNTBFXGIBG2mouk", 1);
        // triggerRefresh is static and takes the activity as an argument, so this listener needs
        // no state beyond that reference.
        QZoneShareAlbumListActivity.triggerRefresh(activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/S0Bc1wHIXEUuUIPMAlaTV+KmB5NDN4jn+zz9pH7r1AYpkxdN8fmznnURfVe9bk17tuJvWq4373f4bqEu9XSzqBQ1OPxaock5Rl9pxTogj8yk7Rwj95KOwTzcpkkXM1MEVcYgEbaai6Q=", 1);
        // Pulling up loads nothing here, because the shown code loads more pages from
        // AlbumListScrollListener; this call only clears any visible progress.
        activity.hideProgress();
    }

    @Override
    public void onRefreshStateChanged(PullToRefreshBase refreshView)
    {
        // A state change causes no action beyond the log call.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/S0Bc1wHIXEUuUIPMAlaTV+KmB5NDN4jn+zz9pH7r1AYpkxdN8fmznnURfVe9bk17tuJvWq4373f4bqEu9XSzqKuI5olL6+o40ZNIxgC1Jys83KZJFzNTBFXGIBG2mouk", 1);
    }
}
