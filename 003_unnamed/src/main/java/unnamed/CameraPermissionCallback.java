/*
 * Handles the outcome of the camera and storage permission request made by CameraPhotoTask,
 * reading all its inputs from that task. On grant it starts the capture intent and saves the photo
 * details; on denial it shows the permissions dialog.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.tencent.mobileqq.PermissionsDialog.PermissionsDialog;

import mqq.app.permission.PermissionCallback;

class CameraPermissionCallback implements PermissionCallback {
    final CameraPhotoTask task;

    CameraPermissionCallback(CameraPhotoTask task) {
        this.task = task;
    }

    @Override
    public void grant(int requestCode, String[] permissions, int[] grantResults) {
        this.task.plugin.startActivityForResult(this.task.intent, (byte) 1);
        // The photo path and the params JSON text are saved under camera_photo_path and
        // getPictureParam with a synchronous commit, so they outlive this callback.
        PreferenceManager.getDefaultSharedPreferences(this.task.context).edit().putString("camera_photo_path", this.task.cameraPhotoPath).putString("getPictureParam", this.task.params.toString()).commit();
    }

    @Override
    public void deny(int requestCode, String[] permissions, int[] grantResults) {
        new PermissionsDialog().showDialog(this.task.activity, requestCode, permissions, new PermissionDialogListener(this));
    }
}
