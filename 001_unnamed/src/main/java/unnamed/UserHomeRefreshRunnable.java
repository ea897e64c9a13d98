/*
 * Task that initializes the user home views, then the adapter, then posts a refresh, keeping that
 * order.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 事件处理任务类
 */
public class UserHomeRefreshRunnable implements Runnable {
    final QZoneUserHomeActivity activity;

    public UserHomeRefreshRunnable(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.initViews();
        QZoneUserHomeActivity.initAdapter(activity);
        QZoneUserHomeActivity.postRefresh(activity);
    }
}
