/*
 * Task that refreshes the user home page, skipped when the activity is already finishing.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 事件处理任务类
 */
public class UserHomeShowRunnable implements Runnable {
    final QZoneUserHomeActivity activtiy;

    public UserHomeShowRunnable(QZoneUserHomeActivity activity)
    {
        this.activtiy=activity;
    }

    @Override
    public void run() {
        if (!activtiy.isFinishing()) {
            activtiy.doRefresh2();
        }
    }
}
