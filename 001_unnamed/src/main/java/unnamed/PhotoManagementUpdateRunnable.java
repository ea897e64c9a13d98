/*
 * Runnable that records one finished download on the photo management screen and moves the queue
 * forward. It lowers the pending count and raises the success count by one each. Unless the
 * download was cancelled, it then starts the next download, and once none are pending it closes
 * the loading dialog and shows the result.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoManagementUpdateRunnable implements Runnable
{
    final QZoneSharePhotoManagementtActivity activity;

    public PhotoManagementUpdateRunnable(QZoneSharePhotoManagementtActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7f2jZrxXqh3qgacbE7ltqVWISzdeRXZ4kJst19U4NEHgqq9dIxgbW99gnbRtyCPerqLsIarWCOlUc=", 1);
        // A finishing activity is skipped entirely, so no counts change once the screen starts
        // closing.
        if (!activity.isFinishing())
        {
            QZoneSharePhotoManagementtActivity.decreasePendingDownloadCount(activity, 1);
            QZoneSharePhotoManagementtActivity.increaseSuccessCount(activity, 1);
            // When cancelled, the counts are still updated, but no further download starts and no
            // result is shown.
            if (!QZoneSharePhotoManagementtActivity.isDownloadCancelled(activity))
            {
                QZoneSharePhotoManagementtActivity.downloadNext(activity);
                // The count is read after downloadNext, so it reflects whatever that call left.
                // Example: with 1 pending before this run and nothing else changing it, remaining
                // is 0 and the result is shown.
                int remaining = QZoneSharePhotoManagementtActivity.getPendingDownloadCount(activity);
                // All downloads done: close the loading dialog and show the result
                if (remaining == 0)
                {
                    // The dialog is fetched again for each check and dismissed only if it exists
                    // and is showing.
                    if (QZoneSharePhotoManagementtActivity.getLoadingDialog(activity) != null &&
                        QZoneSharePhotoManagementtActivity.getLoadingDialog(activity).isShowing())
                    {
                        QZoneSharePhotoManagementtActivity.getLoadingDialog(activity).dismiss();
                    }
                    QZoneSharePhotoManagementtActivity.showDownloadResult(activity);
                    // Writing 0 after showing the result keeps the count at zero for later runs.
                    QZoneSharePhotoManagementtActivity.setPendingDownloadCount(activity, 0);
                }
            }
        }
    }
}
