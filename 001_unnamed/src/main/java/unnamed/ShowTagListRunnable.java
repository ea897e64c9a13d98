package unnamed;

import com.syteria.permissionsetting.business.BusinessUGCTagListData;
import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;

/**
 * Shows the friend tag list read off the UI thread: the tag list takes the data and the
 * permission marks are drawn again for the current permission.
 */
public class ShowTagListRunnable implements Runnable {
    final QZoneUGCPermissionSettingActivity activity;
    final BusinessUGCTagListData data;

    public ShowTagListRunnable(QZoneUGCPermissionSettingActivity activity, BusinessUGCTagListData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter =
                QZoneUGCPermissionSettingActivity.getTagListAdapter(this.activity);
        if (adapter != null && this.data != null) {
            adapter.setTagListData(this.data);
            adapter.notifyDataSetChanged();
        }
        this.activity.refreshPermissionViews();
    }
}
