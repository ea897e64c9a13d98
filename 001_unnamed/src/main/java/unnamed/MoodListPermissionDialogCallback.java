/*
 * Dialog callback for the mood list permission prompt: cancelling does nothing, while confirming
 * asks the splash activity's permission manager for location, camera and storage and hands the
 * outcome to a result callback.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.PermissionsDialog.PermissionDialogCallback;
import com.tencent.mobileqq.activity.SplashActivity;

import mqq.app.permission.PermissionItem;

/**
 * 事件响应类
 */
class MoodListPermissionDialogCallback implements PermissionDialogCallback {

    final MoodListPermissionClickListener parent;
    final SplashActivity activity;
    final View view;

    MoodListPermissionDialogCallback(MoodListPermissionClickListener parent, SplashActivity activity,View view)
    {
        this.parent=parent;
        this.activity=activity;
        this.view=view;
    }
    public void onCancel() {
    }

    public void onConfirm() {
        // The result callback keeps a reference to this object and reads the stored view and
        // listener through it, so these fields must stay set until a grant arrives.
        activity.permissionManager.permissions(new PermissionItem[]{
                PermissionItem.init("android.permission.ACCESS_FINE_LOCATION", 500),
                PermissionItem.init("android.permission.CAMERA", 200),
                PermissionItem.init("android.permission.WRITE_EXTERNAL_STORAGE", 100)
        }).requests(new MoodListPermissionResultCallback(this));
    }
}
