/*
 * Runnable that makes the activity's progress view match its showProgress flag; the flag is read
 * when the task runs, not when it is built.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodBarVisibilityTask implements Runnable {
    final QZonePublishMoodActivity activity;

    public MoodBarVisibilityTask(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        if (activity.showProgress) {
            QZonePublishMoodActivity.getProgressView(activity).setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            QZonePublishMoodActivity.getProgressView(activity).setVisibility(View.GONE);
        }
    }
}
