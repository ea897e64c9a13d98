/*
 * Moves the activity's text cursor to the end of contentEditText and then hides the egg layout
 * immediately. As a Runnable it does this only when some caller runs it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class InputFocusRunnable implements Runnable {
    final QZonePublishMoodActivity activity;

    public InputFocusRunnable(QZonePublishMoodActivity qZonePublishMoodActivity) {
        this.activity = qZonePublishMoodActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzwzFRq2TNcdr1/Hct8b4mgZf6HHuQAxRkiRQ/Ya/cH6qABr1fMawpwLsIarWCOlUc=");
        // The null check covers a missing edit text; hideEggLayoutNow still runs in that case.
        if (this.activity.contentEditText != null) {
            CharSequence text = this.activity.contentEditText.getText();
            // The selection index equals the text length, for example 12 for a 12-character text,
            // placing the caret after the last character; a null text falls back to 0.
            this.activity.contentEditText.setSelection(text != null ? text.length() : 0);
        }
        this.activity.hideEggLayoutNow();
    }
}
