/*
 * Runnable for the photo management screen that clears the current selection and then shows the
 * download success message as a toast. Unlike PhotoManagementUpdateRunnable, it does not check
 * whether the activity is finishing.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class PhotoManagementRefreshRunnable implements Runnable
{
    final QZoneSharePhotoManagementtActivity activity;

    public PhotoManagementRefreshRunnable(QZoneSharePhotoManagementtActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7f6zuiFq/AnyykBHN4dIb20XBJSdv9eoCTnivA/P4xVL0=", 1);
        QZoneSharePhotoManagementtActivity.clearSelection(activity);
        // The text is resolved through the activity's getString, so it follows the activity's
        // current resources.
        activity.showToast(activity.getString(R.string.qz_share_album_download_success));
    }
}
