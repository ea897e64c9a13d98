/*
 * On any touch of the forward screen's input, hides the emoticon panel and clears the input hint
 * once.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class InputTouchListener implements View.OnTouchListener {
    final QZoneForwardActionActivity activity;

    public InputTouchListener(QZoneForwardActionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.hideEmoticonPanel();
        // hasPendingPanel records that the hint was cleared, so later touches skip this block
        // until the flag is reset; FocusInputTask is one place that clears it.
        if (!activity.hasPendingPanel && activity.inputView != null) {
            activity.inputView.setHint("");
            activity.hasPendingPanel = true;
        }
        // Returning false leaves the touch for the input view itself.
        return false;
    }

}
