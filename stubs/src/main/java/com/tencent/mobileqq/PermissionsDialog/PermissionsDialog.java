// Stand-in for the host messenger app's dialog that explains why permissions are needed.
package com.tencent.mobileqq.PermissionsDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Tells the user which permissions a feature needs before the system asks for them. "Allow" calls
 * {@link PermissionDialogCallback#onConfirm()}, "Not now" (or closing the dialog)
 * {@link PermissionDialogCallback#onCancel()}; the callback hears exactly one of them.
 */
public class PermissionsDialog {
    private static final String TAG = "PermissionsDialog";

    /** Shows the dialog for {@code permissions}; {@code requestCode} names the request in the log. */
    public void showDialog(Activity activity, int requestCode, String[] permissions,
            final PermissionDialogCallback callback) {
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no screen to ask on for request " + requestCode);
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        StringBuilder message = new StringBuilder("This feature needs:");
        if (permissions != null) {
            for (String permission : permissions) {
                message.append("\n\u2022 ").append(describe(permission));
            }
        }
        final boolean[] answered = new boolean[1];
        new AlertDialog.Builder(activity)
                .setTitle("Permissions")
                .setMessage(message)
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered[0] = true;
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .setNegativeButton("Not now", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!answered[0]) {
                            answered[0] = true;
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    }
                })
                .show();
    }

    /** Same as {@link #showDialog} without a request code. */
    public void showPermissionDialog(Activity activity, String[] permissions, PermissionDialogCallback callback) {
        showDialog(activity, 0, permissions, callback);
    }

    /** Same as {@link #showDialog} without a request code. */
    public void show(Activity activity, String[] permissions, PermissionDialogCallback callback) {
        showDialog(activity, 0, permissions, callback);
    }

    private static String describe(String permission) {
        if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)
                || "android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
            return "your location";
        }
        if ("android.permission.CAMERA".equals(permission)) {
            return "the camera";
        }
        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)
                || "android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            return "your photos and files";
        }
        if ("android.permission.RECORD_AUDIO".equals(permission)) {
            return "the microphone";
        }
        return permission;
    }
}
