/*
 * Lets a touch outside the input area of the edit activity close the soft keyboard or the emoticon
 * panel, and consumes both the down and the matching up event of the gesture that did so. onDown
 * records that gesture's down time and onUp checks against it, so the two calls must arrive in
 * order for the same gesture.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.syteria.widget.ExtendScrollView.OnDownListener;
import com.syteria.widget.ExtendScrollView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Handle onDown event.
 */
public class DownTouchListener implements ExtendScrollView.OnDownListener {
	
	final QZoneShuoshuoEditActivity activity;
	
	public DownTouchListener(QZoneShuoshuoEditActivity activity) {
		this.activity = activity;
		this.lastDownTime = 0;
	}

    /**
     * Down time of the gesture whose down event closed something, or 0 when none did; only that
     * gesture's up event is consumed.
     */
    private long lastDownTime;

    @Override
    public boolean onDown(MotionEvent ev) {
        boolean handled = false;
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tH6WYwG5B2Up+nymXAkUky9Bc8FTIsWiI19rXNELyz39naHLd4wKFNnivA/P4xVL0=",
                1);

        if (QZoneShuoshuoEditActivity.isTouchInsideInputFor(activity, ev)) { // touch inside input layout, not to close
            this.lastDownTime = 0;
        } else if (activity.hideSoftInputWindow(true) || activity.hideEmoticonPanel()) { // close soft input or emoticon
            this.lastDownTime = ev.getDownTime();
            handled = true;
        } else { // keep original state
            this.lastDownTime = 0;
        }

        return handled;
    }

    @Override
    public boolean onUp(MotionEvent ev) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tH6WYwG5B2Up+nymXAkUky9Bc8FTIsWiIFF8Ob0smo3jszQFtAjEEhehoDXaA2194=",
                1);
        // Every event of one gesture carries the same down time; for example, a down at 1200
        // closes the keyboard, and its up also reports 1200 and is consumed.
        return (this.lastDownTime == ev.getDownTime());
    }
    
}
