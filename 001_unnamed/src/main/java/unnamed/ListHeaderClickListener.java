package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;

/**
 * The "add" header of a permission user list opens the friend picker (offline: the network
 * notice).
 */
public class ListHeaderClickListener implements View.OnClickListener {
    final QZoneBasePermissionListActivity activity;

    public ListHeaderClickListener(QZoneBasePermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isNetworkAvailable()) {
            QZoneBasePermissionListActivity.accessOpenSelectMembers(this.activity);
        } else {
            QZoneBasePermissionListActivity.accessShowNetworkUnavailable(this.activity);
        }
    }
}
