// Stand-in for the host messenger app's activity base (mqq.app.AppActivity).
package mqq.app;

import mqq.app.permission.PermissionManager;

/**
 * Activity base of the host: it knows whether it is in the foreground and asks for runtime
 * permissions through {@link #permissionManager}.
 */
public class AppActivity extends BasePadActivity {
    /** Asks the user for runtime permissions on behalf of this activity. */
    public final PermissionManager permissionManager = new PermissionManager(this);
    private boolean resumed;

    /** True between onResume and onPause. */
    public boolean isResume() {
        return resumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
