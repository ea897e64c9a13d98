/*
 * Receives the permissions dialog's choice after a camera denial; confirm and cancel both do
 * nothing.
 */
package unnamed;

import com.tencent.mobileqq.PermissionsDialog.PermissionDialogCallback;

class PermissionDialogListener implements PermissionDialogCallback {
    final CameraPermissionCallback parent;

    PermissionDialogListener(CameraPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }
}
