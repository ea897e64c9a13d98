/*
 * Hides the bottom panel's fourth separator line while the touched row is pressed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

public class TertiaryPanelTouchListener implements View.OnTouchListener {
    final BottomPanel panel;

    public TertiaryPanelTouchListener(BottomPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN hides it; UP or a cancelled gesture shows it again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // MOVE and other actions match neither branch, so the line stays hidden until UP or
            // CANCEL arrives.
            this.panel.fourthLine.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.panel.fourthLine.setVisibility(View.VISIBLE);
        }
        // Not consuming the event lets the view's own click handling run.
        return false;
    }
}
