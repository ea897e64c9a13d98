/*
 * Runnable that hides the activity's popup view and dismisses its popup menu, doing nothing when
 * the view is already GONE.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodPopupDismissTask implements Runnable {
    final QZonePublishMoodActivity activity;

    public MoodPopupDismissTask(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        if (activity.popupView.getVisibility() != View.GONE) {
            activity.popupView.setVisibility(View.GONE);
            // The menu may be absent, so it is dismissed only when the getter returns one.
            if (QZonePublishMoodActivity.getPopupMenu(activity) != null) {
                QZonePublishMoodActivity.getPopupMenu(activity).dismiss();
            }
        }
    }
}
