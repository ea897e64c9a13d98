package unnamed;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;

/**
 * Shows the "network unavailable" notice of a permission list once the picker has closed.
 */
public class NetworkErrorRunnable implements Runnable {
    final QZoneBasePermissionListActivity activity;

    public NetworkErrorRunnable(QZoneBasePermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            QZoneBasePermissionListActivity.accessShowNetworkUnavailable(this.activity);
        }
    }
}
