/*
 * Toggles three of the bottom panel's separator lines around a press, and checks the guest state
 * again at each DOWN and UP.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

/**
 * Hides the second and third separator lines during a press; the first is hidden too only for the
 * owner (guests have no first row).
 */
public class PanelTripleTouchListener implements View.OnTouchListener {
    final BottomPanel panel;

    public PanelTripleTouchListener(BottomPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!this.panel.modelController.isGuest()) {
                this.panel.firstLine.setVisibility(View.GONE);
            }
            this.panel.secondLine.setVisibility(View.GONE);
            this.panel.thirdLine.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Guest state is read again here, so the first line is restored only if the viewer is
            // not a guest at release time.
            if (!this.panel.modelController.isGuest()) {
                this.panel.firstLine.setVisibility(View.VISIBLE);
            }
            this.panel.secondLine.setVisibility(View.VISIBLE);
            this.panel.thirdLine.setVisibility(View.VISIBLE);
        }
        // Returns false so the event is not consumed and normal click handling goes on.
        return false;
    }
}
