/*
 * Task that destroys the user home header panel, doing nothing when the panel is null.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 事件处理任务类
 */
public class UserHomeReleaseRunnable implements Runnable {
    final QZoneUserHomeActivity activity;

    public UserHomeReleaseRunnable(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void run() {
        if (activity.headerPanel != null)
            activity.headerPanel.destroy();
    }
}
