// Stand-in for the host messenger app's permission request item (mqq.app.permission.PermissionItem).
package mqq.app.permission;

/** One runtime permission to ask for, with the request code its answer comes back with. */
public class PermissionItem {
    final String permission;
    final int requestCode;

    private PermissionItem(String permission, int requestCode) {
        this.permission = permission;
        this.requestCode = requestCode;
    }

    public static PermissionItem init(String permission, int requestCode) {
        return new PermissionItem(permission, requestCode);
    }
}
