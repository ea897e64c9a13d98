package unnamed;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;

/**
 * Posted when the permission list starts expanding all its rows: once the row animations are
 * over, the list may be expanded or collapsed again.
 */
public class ExpandFinishRunnable implements Runnable {

    final QZoneBasePermissionListActivity activity;

    public ExpandFinishRunnable(QZoneBasePermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.canToggle = true;
    }
}
