// Stand-in for the host messenger app's runtime permission helper (mqq.app.permission.PermissionManager).
package mqq.app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for runtime permissions: {@code permissions(items).requests(callback)}. The items
 * are asked for together under the first item's request code; when all are already granted the
 * callback is told at once, otherwise once the user has answered.
 */
public class PermissionManager {
    private final Activity activity;
    private PermissionItem[] pending = new PermissionItem[0];
    private int waitingCode = -1;
    private PermissionCallback waitingCallback;

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    /** Whether the permission is granted to the app now. */
    public boolean checkPermission(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Sets the permissions the next {@link #requests(PermissionCallback)} asks for. */
    public PermissionManager permissions(PermissionItem[] items) {
        this.pending = items != null ? items : new PermissionItem[0];
        return this;
    }

    /** Asks for the permissions set by {@link #permissions(PermissionItem[])}. */
    public void requests(PermissionCallback callback) {
        PermissionItem[] items = pending;
        pending = new PermissionItem[0];
        if (items.length == 0 || callback == null) {
            return;
        }
        int requestCode = items[0].requestCode;
        String[] names = new String[items.length];
        int[] results = new int[items.length];
        List<String> missing = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            names[i] = items[i].permission;
            results[i] = activity.checkSelfPermission(names[i]);
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                missing.add(names[i]);
            }
        }
        if (missing.isEmpty()) {
            callback.grant(requestCode, names, results);
            return;
        }
        waitingCode = requestCode;
        waitingCallback = callback;
        activity.requestPermissions(names, requestCode);
    }

    /** Hands the user's answer to the callback that waits for it. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (waitingCallback == null || requestCode != waitingCode) {
            return;
        }
        PermissionCallback callback = waitingCallback;
        waitingCallback = null;
        waitingCode = -1;
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        if (granted) {
            callback.grant(requestCode, permissions, grantResults);
        } else {
            callback.deny(requestCode, permissions, grantResults);
        }
    }
}
