/*
 * Task that updates the friend info on the user home page without the finishing check the finish
 * task applies.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 事件处理任务类
 */
public class UserHomeRunnable implements Runnable {
    final QZoneUserHomeActivity activity;

    public UserHomeRunnable(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.updateFriendInfo();
    }
}
