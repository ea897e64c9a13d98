/*
 * Task that dismisses the user home page's loading indicator through the activity's static method
 * when run.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 事件处理任务类
 */
public class UserHomeDismissLoadingRunnable implements Runnable {
    final QZoneUserHomeActivity activity;

    public UserHomeDismissLoadingRunnable(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void run() {
        QZoneUserHomeActivity.dismissLoading(activity);
    }
}
