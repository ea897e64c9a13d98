package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.personalize.SideView;

/**
 * Touches on the side view's icon: every event goes to the side view's gesture detector (drag,
 * fling, tap), and when the finger is lifted or the touch cancelled the side view snaps open or
 * closed. The touch is consumed.
 */
public class IconTouchListener implements View.OnTouchListener {

    final SideView sideView;

    public IconTouchListener(SideView sideView) {
        this.sideView = sideView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = SideView.getGestureDetector(this.sideView).onTouchEvent(event);
        int action = event.getActionMasked();
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            SideView.dispatchTouchUp(this.sideView, event);
        }
        return true;
    }
}
