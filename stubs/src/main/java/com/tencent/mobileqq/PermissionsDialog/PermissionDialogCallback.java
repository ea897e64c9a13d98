// Stand-in for the host messenger app's callback of its permission explanation dialog.
package com.tencent.mobileqq.PermissionsDialog;

/**
 * Told how the user answered the permission explanation dialog (PermissionsDialog).
 */
public interface PermissionDialogCallback {
    /** The user agreed; the caller now asks the system for the permissions. */
    void onConfirm();

    /** The user declined. */
    void onCancel();
}
