/*
 * Runnable that applies a service notification to the share album list screen, chosen by the
 * sender's class and a numeric type. Share album service types 1, 4 and 5 reload the albums, and
 * if none remain they also reset the list and its paging. Write operation service type 53 triggers
 * a refresh. Exceptions are logged with the activity's log tag instead of being thrown.
 */
package unnamed;

import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumListNotifyRunnable implements Runnable
{
    final QZoneShareAlbumListActivity activity;
    /**
     * Sender of the notification; its runtime class decides which type codes are checked.
     */
    final Object notifyTarget;
    final int notifyType;

    public AlbumListNotifyRunnable(QZoneShareAlbumListActivity activity, Object target, int type)
    {
        this.activity = activity;
        this.notifyTarget = target;
        this.notifyType = type;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/S0Bc1wHIXEUuUIPMAlaTV050+3ynUJDKjL34N8FfWx68qw4dDOrKYnpV2aqzSG4v0vQKZTNp9No=", 1);
        try
        {
            if (notifyTarget instanceof QZoneShareAlbumService)
            {
                if (notifyType == 1 || notifyType == 4 || notifyType == 5)
                {
                    activity.reloadShareAlbums();
                    // A null or empty album list after reloading clears both the list and its
                    // paging state.
                    if (activity.shareAlbums == null || activity.shareAlbums.size() == 0)
                    {
                        QZoneShareAlbumListActivity.resetList(activity);
                        QZoneShareAlbumListActivity.resetPaging(activity);
                    }
                }
            }
            // This is a separate if, not an else, so an object matching both service types would
            // get both checks.
            if (notifyTarget instanceof QZoneWriteOperationService)
            {
                if (notifyType == 53)
                {
                    activity.tryRefresh();
                }
            }
        }
        catch (Exception e)
        {
            // Failures are only logged, so a notification that throws leaves the list in whatever
            // state it had reached.
            QZLog.e("QZLog", activity.logTag + " onNotify() Exception" + e.getMessage());
        }
    }
}
