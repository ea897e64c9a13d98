/*
 * Runnable that hides the soft keyboard for the activity's content field unless it was built with
 * keepKeyboard set. The input method manager and the field are both null-checked at run time, so
 * the task can be posted before either exists.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodHideKeyboardTask implements Runnable {
    final QZonePublishMoodActivity activity;
    final boolean keepKeyboard;

    public MoodHideKeyboardTask(QZonePublishMoodActivity activity, boolean keepKeyboard) {
        this.activity = activity;
        this.keepKeyboard = keepKeyboard;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        if (QZonePublishMoodActivity.getInputMethodManager(activity) != null) {
            // the soft keyboard is hidden only when it is not meant to stay open
            if (!keepKeyboard && activity.contentEditText != null) {
                // Passing 0 sets no hide flags.
                QZonePublishMoodActivity.getInputMethodManager(activity).hideSoftInputFromWindow(activity.contentEditText.getWindowToken(), 0);
            }
        }
    }
}
