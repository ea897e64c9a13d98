/*
 * Lets the forward screen's scroll view close open input panels on a down touch and swallow the
 * rest of that gesture.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendScrollView;

import mqq.app.MobileQQ;

public class ScrollDownListener implements ExtendScrollView.OnDownListener {
    /**
     * Down time of the gesture that closed a panel, or 0 when no gesture is being swallowed.
     */
    private long downTime;
    final QZoneForwardActionActivity activity;

    public ScrollDownListener(QZoneForwardActionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onDownTouch(MotionEvent ev) {
        // When the activity claims the touch for its panel, the emoticon panel is hidden but the
        // gesture is not swallowed.
        if (QZoneForwardActionActivity.accessDispatchPanelTouch(this.activity, ev)) {
            activity.hideEmoticonPanel();
            downTime = 0L;
        } else if (activity.hideSoftInput(true) || activity.hideEmoticonPanel() || activity.hideEmoticonPanel()) {
            // a panel was closed: remember this gesture so its later events are consumed too
            downTime = ev.getDownTime();
            return true;
        } else {
            downTime = 0L;
        }

        return false;
    }

    @Override
    public boolean onOtherTouch(MotionEvent ev) {
        // Later events of the same gesture carry its down time, so they match and are consumed.
        return downTime == ev.getDownTime();
    }
}
