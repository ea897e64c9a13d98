/*
 * Toggles the forward screen's emoticon panel, using the activity's panelShowing flag to pick the
 * direction.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class EmoticonToggleListener implements View.OnClickListener {
    final QZoneForwardActionActivity activity;

    public EmoticonToggleListener(QZoneForwardActionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        if (!activity.panelShowing) {
            activity.showEmoticonPanel();
        } else {
            // When closing, the keyboard is requested before the panel is hidden, so the two swap
            // in that order.
            activity.showSoftKeyboard();
            activity.hideEmoticonPanel();
        }
    }
}
