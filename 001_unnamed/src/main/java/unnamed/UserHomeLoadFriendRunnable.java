/*
 * Loads cached user info for the host uin into the activity when the friend service exists, posts
 * a task to show it, refreshes the feeds and then sets the host uin to 0.
 */
package unnamed;

import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 事件处理任务类
 */
public class UserHomeLoadFriendRunnable implements Runnable {
    final QZoneUserHomeActivity activity;

    public UserHomeLoadFriendRunnable(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void run() {
        QzoneFriendService qzFriendService = QzoneFriendService.getInstance();
        if (qzFriendService != null) {
            this.activity.businessUserInfo = qzFriendService.getCachedUserInfo(this.activity.hostUin);
            // The posted task reads businessUserInfo when it runs; the uin reset comes after the
            // cache lookup that needs it.
            this.activity.getHandler().post(new UserHomeLoadDoneRunnable(this));
            QZoneUserHomeActivity.getFeedService(activity).refreshFeeds(activity.getHandler());
            QZoneUserHomeActivity.setHostUin(activity,0L);
        }
    }


}
