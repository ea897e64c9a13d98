/*
 * Task that asks the friend service to fetch user info for the activity's host uin, passing the
 * activity's handler along.
 */
package unnamed;

import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 事件处理任务类
 */
public class UserHomeFriendRequestRunnable implements Runnable {
    final QZoneUserHomeActivity activity;

    public UserHomeFriendRequestRunnable(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void run() {
        QzoneFriendService.getInstance().fetchUserInfo(activity.hostUin, activity.getHandler());
    }
}
