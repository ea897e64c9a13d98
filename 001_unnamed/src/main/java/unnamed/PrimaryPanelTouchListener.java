/*
 * Hides the bottom panel's first separator line while the touched row is pressed, for as long as
 * the gesture lasts.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

public class PrimaryPanelTouchListener implements View.OnTouchListener {
    final BottomPanel panel;

    public PrimaryPanelTouchListener(BottomPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Up or cancel shows the view again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only DOWN hides the line; MOVE events fall through both branches.
            this.panel.firstLine.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.panel.firstLine.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the event to the view's normal press and click handling.
        return false;
    }
}
