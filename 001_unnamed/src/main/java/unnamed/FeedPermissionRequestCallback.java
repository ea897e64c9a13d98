/*
 * Joins the permissions dialog to the real request. Cancelling does nothing. Confirming asks the
 * splash activity's permission manager for the three permissions and passes the result to
 * FeedPermissionResultCallback, which reads the stored index back through this object.
 */
package unnamed;

import com.tencent.mobileqq.PermissionsDialog.PermissionDialogCallback;
import com.tencent.mobileqq.activity.SplashActivity;

import mqq.app.permission.PermissionItem;

class FeedPermissionRequestCallback implements PermissionDialogCallback {
    final FeedPermissionClickListener outer;
    final SplashActivity activity;
    /**
     * Holds the dialog's which index, not an Android request code; it is handed to triggerToolItem
     * once the permissions are granted.
     */
    final int requestCode;

    FeedPermissionRequestCallback(FeedPermissionClickListener outer, SplashActivity activity, int requestCode) {
        this.outer = outer;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.permissionManager.permissions(new PermissionItem[]{
            PermissionItem.init("android.permission.ACCESS_FINE_LOCATION", 500),
            PermissionItem.init("android.permission.CAMERA", 200),
            PermissionItem.init("android.permission.WRITE_EXTERNAL_STORAGE", 300)
        }).requests(new FeedPermissionResultCallback(this));
    }
}
