package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;

/**
 * Opens the "who can see" screen for the album being edited with the permission state the sync
 * task gathered (code, uin list and nicknames, question, raw settings); its answer comes back as
 * request 5, which the album screen applies.
 */
public class PermissionBundleUiTask implements Runnable {
    /** Request under which the album screen reads the chosen permission. */
    private static final int REQUEST_UGC_PERMISSION = 5;

    final SyncRunnable sync;
    final Bundle bundle;

    public PermissionBundleUiTask(SyncRunnable sync, Bundle bundle) {
        this.sync = sync;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (this.sync.activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(this.sync.activity, QZoneUGCPermissionSettingActivity.class);
        intent.putExtras(this.bundle);
        this.sync.activity.startActivityForResult(intent, REQUEST_UGC_PERMISSION);
    }
}
