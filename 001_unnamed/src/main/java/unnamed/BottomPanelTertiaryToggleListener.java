/*
 * Hides the panel's third line for the length of a press and shows it again on up or cancel,
 * without consuming the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

public class BottomPanelTertiaryToggleListener implements View.OnTouchListener {
    final BottomPanel panel;

    public BottomPanelTertiaryToggleListener(BottomPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Up or cancel shows the view again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only this line is changed; the first, second and fourth lines keep their visibility.
            this.panel.thirdLine.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.panel.thirdLine.setVisibility(View.VISIBLE);
        }
        // False is returned for every action, so the view's own handling of the gesture still
        // runs.
        return false;
    }
}
