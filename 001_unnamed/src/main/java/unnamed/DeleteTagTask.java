package unnamed;

import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;

/**
 * Run on the business thread when the tag editor deletes its tag: asks the permission service to
 * delete the tag on the server. The editor has already returned the tag as deleted.
 */
public class DeleteTagTask implements Runnable {

    final QZoneUGCEditTagActivity activity;

    public DeleteTagTask(QZoneUGCEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BusinessUGCTagInfo tag = QZoneUGCEditTagActivity.accessTagInfo(this.activity);
        if (tag != null) {
            QZonePermissionService.getInstance().deleteTag(tag.id);
        }
    }
}
