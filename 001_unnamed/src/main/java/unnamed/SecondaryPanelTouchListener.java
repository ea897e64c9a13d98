package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

/**
 * Hides the secondary view while pressed and shows it again on release.
 */
public class SecondaryPanelTouchListener implements View.OnTouchListener {
    final BottomPanel panel;

    public SecondaryPanelTouchListener(BottomPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN hides them; UP or a cancelled gesture shows them again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The lines above and below the reship row go while it is pressed.
            this.panel.thirdLine.setVisibility(View.GONE);
            this.panel.fourthLine.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.panel.thirdLine.setVisibility(View.VISIBLE);
            this.panel.fourthLine.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
