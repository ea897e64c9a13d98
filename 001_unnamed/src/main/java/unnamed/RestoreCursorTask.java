/*
 * Runnable that puts the cursor at the end of the input text and then shows the soft keyboard.
 */
package unnamed;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class RestoreCursorTask implements Runnable {
    final QZoneForwardActionActivity activity;

    public RestoreCursorTask(QZoneForwardActionActivity activity) {
        this.activity = activity;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAHwzFRq2TNcdr1/Hct8b4mgZf6HHuQAxRkiRQ/Ya/cH6qABr1fMawpwLsIarWCOlUc=");
        if (activity.inputView != null) {
            CharSequence text = activity.inputView.getText();
            // Null text counts as length 0, so the cursor goes to the start. Text "abc" puts it at
            // 3, after the last character.
            int len = 0;
            if (text != null) {
                len = text.length();
            }
            activity.inputView.setSelection(len);
        }
        // This runs even when the input view is null; the keyboard request does not depend on the
        // cursor step.
        activity.showSoftKeyboard();
    }
}
