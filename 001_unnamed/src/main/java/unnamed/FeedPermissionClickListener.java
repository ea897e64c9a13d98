/*
 * Handles a tool-item choice from a dialog. If location, camera and storage permissions are all
 * granted, the item index goes straight to the feed activity. Otherwise a permissions dialog for
 * those three is shown, and FeedPermissionRequestCallback carries the index through the request.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PermissionsDialog.PermissionsDialog;
import com.tencent.mobileqq.activity.SplashActivity;

public class FeedPermissionClickListener implements DialogInterface.OnClickListener {
    final QZoneFriendFeedActivity activity;

    public FeedPermissionClickListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface p1, final int which) {
        // The shared splash activity instance must be non-null and a SplashActivity, or this cast
        // and the checks below throw.
        SplashActivity act = (SplashActivity) SplashActivity.getActivityInstance();
        // All three permissions must be granted; if any one is missing, the dialog path is taken
        // and asks for all three again.
        if (act.permissionManager.checkPermission("android.permission.ACCESS_FINE_LOCATION")
            && act.permissionManager.checkPermission("android.permission.CAMERA")
            && act.permissionManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            QZoneFriendFeedActivity.triggerToolItem(activity, which);
        } else {
            final PermissionsDialog dialog = new PermissionsDialog();
            dialog.showPermissionDialog(act,
                new String[]{
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                },
                new FeedPermissionRequestCallback(this, act, which));
        }
    }
}
