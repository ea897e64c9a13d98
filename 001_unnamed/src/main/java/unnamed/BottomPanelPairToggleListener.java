/*
 * Hides the first and second lines of the bottom panel while the view is pressed and restores them
 * on release; move events change nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

public class BottomPanelPairToggleListener implements View.OnTouchListener {
    final BottomPanel panel;

    public BottomPanelPairToggleListener(BottomPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Up or cancel restores both.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Unlike the full toggle, this one does not check guest status, so the first line is
            // hidden for every user.
            this.panel.firstLine.setVisibility(View.GONE);
            this.panel.secondLine.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.panel.firstLine.setVisibility(View.VISIBLE);
            this.panel.secondLine.setVisibility(View.VISIBLE);
        }
        // False leaves the touch unconsumed, so the view still gets its normal press and click
        // handling.
        return false;
    }
}
