package unnamed;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;

/**
 * Posted when the permission list starts collapsing all its rows: once the row animations are
 * over, the rows are drawn in their collapsed state and the list may be expanded or collapsed
 * again.
 */
public class CollapseFinishRunnable implements Runnable {
    final QZoneBasePermissionListActivity activity;

    public CollapseFinishRunnable(QZoneBasePermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (QZoneBasePermissionListActivity.accessAdapter(activity) != null) {
            QZoneBasePermissionListActivity.accessAdapter(activity).notifyDataSetChanged();
        }
        activity.canToggle = true;
    }
}
