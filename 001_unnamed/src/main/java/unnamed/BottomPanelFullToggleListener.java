/*
 * Hides the bottom panel's text lines while a finger is down on the view and shows them again on
 * release, so the touched view is not covered during the press.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

public class BottomPanelFullToggleListener implements View.OnTouchListener {
    final BottomPanel panel;

    public BottomPanelFullToggleListener(BottomPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Up or cancel shows the views again; the
        // layout is checked on both, so a change mid-press
        // can leave primary hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Guests never have the first line hidden or shown here, so for them it keeps whatever
            // visibility it already had.
            if (!this.panel.modelController.isGuest()) {
                this.panel.firstLine.setVisibility(View.GONE);
            }
            this.panel.secondLine.setVisibility(View.GONE);
            this.panel.thirdLine.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!this.panel.modelController.isGuest()) {
                this.panel.firstLine.setVisibility(View.VISIBLE);
            }
            this.panel.secondLine.setVisibility(View.VISIBLE);
            this.panel.thirdLine.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
