package unnamed;

import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionUserListActivity;
import com.syteria.proxy.feedcomponent.adapter.FeedDataNickNameHelper;

/**
 * One user of a permission user list: the uin, and the nickname known for it (the uin itself when
 * no nickname is known yet).
 */
public class PermissionUserItem {
    final QZoneUGCPermissionUserListActivity activity;
    public final long uin;
    public String nickname;

    public PermissionUserItem(QZoneUGCPermissionUserListActivity activity, long uin) {
        this.activity = activity;
        this.uin = uin;
        String name = FeedDataNickNameHelper.getInstance().getNickName(String.valueOf(uin));
        this.nickname = name != null && name.length() > 0 ? name : String.valueOf(uin);
    }
}
