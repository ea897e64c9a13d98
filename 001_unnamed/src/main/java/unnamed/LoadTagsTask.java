package unnamed;

import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;

/**
 * Reads the friend tag list off the UI thread; the screen shows it on the UI thread.
 */
public class LoadTagsTask implements Runnable {
    final QZoneUGCPermissionSettingActivity activity;

    public LoadTagsTask(QZoneUGCPermissionSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QZoneUGCPermissionSettingActivity.runLoadTagListData(this.activity);
    }
}
