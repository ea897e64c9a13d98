package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * Posted when the user home asked for a refresh after a delay: the refresh runs now.
 */
public class DoRefreshTask implements Runnable {

    final QZoneUserHomeActivity activity;

    public DoRefreshTask(QZoneUserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.doRefresh2();
        }
    }
}
