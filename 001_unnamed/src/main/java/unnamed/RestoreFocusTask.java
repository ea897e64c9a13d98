/*
 * Moves the cursor of the forward input to the end of its text, then shows the soft keyboard.
 */
package unnamed;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class RestoreFocusTask implements Runnable {
    final QZoneForwardActionActivity activity;

    public RestoreFocusTask(QZoneForwardActionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        if (activity.inputView != null) {
            int sel;
            CharSequence body = activity.inputView.getText();
            // Null text counts as empty, so the cursor goes to 0; the text "hello" puts it at 5.
            sel = body != null ? body.length() : 0;
            activity.inputView.setSelection(sel);
        }
        activity.showSoftKeyboard();
    }
}
