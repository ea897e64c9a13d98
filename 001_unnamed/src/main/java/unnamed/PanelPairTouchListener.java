/*
 * Hides two of the bottom panel's separator lines while the touched row is pressed and shows them
 * again when the press ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

public class PanelPairTouchListener implements View.OnTouchListener {
    final BottomPanel panel;

    public PanelPairTouchListener(BottomPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN hides both views; UP or a cancelled gesture restores them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.panel.firstLine.setVisibility(View.GONE);
            this.panel.secondLine.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.panel.firstLine.setVisibility(View.VISIBLE);
            this.panel.secondLine.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the event unconsumed, so the view's own press and click handling
        // still runs.
        return false;
    }
}
