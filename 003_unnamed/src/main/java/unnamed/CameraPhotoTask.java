/*
 * Holds what the media plugin needs to take a camera photo and acts as the confirm/cancel callback
 * of a permissions dialog. Confirming requests the camera and external-storage permissions through
 * the activity's permission manager. CameraPermissionCallback then reads these fields to launch
 * the capture or to show the denial dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.PermissionsDialog.PermissionDialogCallback;
import com.tencent.mobileqq.jsp.MediaApiPlugin;

import mqq.app.AppActivity;
import mqq.app.permission.PermissionItem;

import org.json.JSONObject;

public class CameraPhotoTask implements PermissionDialogCallback {
    final MediaApiPlugin plugin;
    final AppActivity activity;
    final Intent intent;
    final Context context;
    /**
     * Path where the captured photo is expected; CameraPermissionCallback persists it on grant.
     */
    final String cameraPhotoPath;
    final JSONObject params;

    public CameraPhotoTask(MediaApiPlugin plugin, AppActivity activity, Intent intent, Context context, String cameraPhotoPath, JSONObject params) {
        this.plugin = plugin;
        this.activity = activity;
        this.intent = intent;
        this.context = context;
        this.cameraPhotoPath = cameraPhotoPath;
        this.params = params;
    }


    /**
     * Cancelling the dialog does nothing, so no permission request is made and no capture starts.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // Both permissions use request code 200, and a single callback receives the combined grant
        // or denial.
        activity.permissionManager.permissions(new PermissionItem[]{PermissionItem.init("android.permission.CAMERA", 200), PermissionItem.init("android.permission.WRITE_EXTERNAL_STORAGE", 200)}).requests(new CameraPermissionCallback(this));
    }
}
