package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;

/**
 * The "add" row at the foot of a permission list: opens the friend picker to add people, or says
 * the network is unavailable.
 */
public class FooterClickListener implements View.OnClickListener {

    final QZoneBasePermissionListActivity activity;

    public FooterClickListener(QZoneBasePermissionListActivity activity) {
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
