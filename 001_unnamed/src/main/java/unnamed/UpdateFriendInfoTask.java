package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * The delayed part of a friend operation on a user's home: once the delay has passed, the home
 * brings the friend information it shows up to date (unless it was closed meanwhile).
 */
public class UpdateFriendInfoTask implements Runnable {
    final QZoneUserHomeActivity activity;

    public UpdateFriendInfoTask(QZoneUserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.updateFriendInfo();
        }
    }
}
