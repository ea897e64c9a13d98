// Stand-in for the host messenger app's permission answer callback (mqq.app.permission.PermissionCallback).
package mqq.app.permission;

/** Gets the answer to a permission request: every permission granted, or not. */
public interface PermissionCallback {
    void grant(int requestCode, String[] permissions, int[] grantResults);

    void deny(int requestCode, String[] permissions, int[] grantResults);
}
