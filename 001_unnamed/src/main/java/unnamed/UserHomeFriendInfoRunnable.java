/*
 * Task that stores the given user info in the friend service's cache when run, skipping the write
 * when no service instance is available.
 */
package unnamed;

import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 事件处理任务类
 */
public class UserHomeFriendInfoRunnable implements Runnable {
    final QZoneUserHomeActivity activity;
    final BusinessUserInfoData info;
    public UserHomeFriendInfoRunnable(QZoneUserHomeActivity activity,BusinessUserInfoData info)
    {
        this.activity=activity;
        this.info=info;
    }

    @Override
    public void run() {
        QzoneFriendService qzFriendService = QzoneFriendService.getInstance();
        if (qzFriendService != null)
            qzFriendService.cacheUserInfo(info);
    }
}
