/*
 * Runnable that asks the activity to refresh its photo grid when run, so the refresh can be posted
 * instead of called directly.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodRefreshTask implements Runnable {
    final QZonePublishMoodActivity activity;

    public MoodRefreshTask(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZonePublishMoodActivity.refreshPhotoGridFor(activity);
    }
}
