/*
 * Hides only the panel's fourth line between press and release and leaves the other lines as they
 * are; the event is never consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

public class BottomPanelQuaternaryToggleListener implements View.OnTouchListener {
    final BottomPanel panel;

    public BottomPanelQuaternaryToggleListener(BottomPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Up or cancel shows the view again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Down is the only action that hides the line, so moves in between leave it hidden.
            this.panel.fourthLine.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.panel.fourthLine.setVisibility(View.VISIBLE);
        }
        // Returning false lets the view and its parents go on handling the same gesture, including
        // clicks.
        return false;
    }
}
