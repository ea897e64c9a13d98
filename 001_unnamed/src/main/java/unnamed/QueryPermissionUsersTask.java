package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionUserListActivity;

/**
 * Asks, on the business thread, for the users allowed to see one of the logged-in user's posts
 * (its right key, privilege type and app id); the answer comes to the list screen as message
 * 1000092 with their uins.
 */
public class QueryPermissionUsersTask implements Runnable {
    final QZoneUGCPermissionUserListActivity activity;
    final int privType;
    final String rightKey;
    final int appId;

    public QueryPermissionUsersTask(QZoneUGCPermissionUserListActivity activity, int privType, String rightKey, int appId) {
        this.activity = activity;
        this.privType = privType;
        this.rightKey = rightKey;
        this.appId = appId;
    }

    @Override
    public void run() {
        QZonePermissionService.getInstance().getUgcRightList(LoginData.getInstance().getUin(), this.privType,
                this.rightKey, this.appId, this.activity.getHandler());
    }
}
