package unnamed;

import NS_MOBILE_TAGLIST.TagInfo;

import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;

/**
 * Sends the edited tag (its id, new name and members) to the server through the permission
 * service; run on the business thread.
 */
public class UpdateTagTask implements Runnable {
    final QZoneUGCEditTagActivity activity;
    final TagInfo tagInfo;

    public UpdateTagTask(QZoneUGCEditTagActivity activity, TagInfo tagInfo) {
        this.activity = activity;
        this.tagInfo = tagInfo;
    }

    @Override
    public void run() {
        QZonePermissionService.getInstance().updateTag(tagInfo);
    }
}
