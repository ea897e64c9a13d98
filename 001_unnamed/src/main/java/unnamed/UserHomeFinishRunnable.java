/*
 * Task that updates the friend info on the user home page, skipped when the activity is already
 * finishing.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 事件处理任务类
 */
public class UserHomeFinishRunnable implements Runnable {
    final QZoneUserHomeActivity activity;

    public UserHomeFinishRunnable(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void run() {
        if (!activity.isFinishing())
            activity.updateFriendInfo();
    }
}
