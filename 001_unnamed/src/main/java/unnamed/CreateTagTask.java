package unnamed;

import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;

import java.util.ArrayList;

/**
 * Run on the business thread when the tag editor creates a tag: asks the permission service to
 * create it on the server with its name, its members' uins and the id the editor gave it. The
 * editor has already returned the new tag to its caller.
 */
public class CreateTagTask implements Runnable {
    final QZoneUGCEditTagActivity activity;
    final String tagName;
    final ArrayList uins;
    final String uuid;

    public CreateTagTask(QZoneUGCEditTagActivity activity, String tagName, ArrayList uins, String uuid) {
        this.activity = activity;
        this.tagName = tagName;
        this.uins = uins;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        QZonePermissionService.getInstance().createTag(tagName, uins, uuid);
    }
}
