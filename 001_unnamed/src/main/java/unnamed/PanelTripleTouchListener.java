package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;

import mqq.app.MobileQQ;

/**
 * Hides the paired and secondary views during a press; primary is hidden too only while the config
 * feature is enabled.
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
        if (event.getAction() == 0) {
            // The flag is checked again on release, so toggling it mid-press can leave primary
            // hidden.
            if (this.panel.config.isFeatureEnabled()) {
                this.panel.primaryView.setVisibility(8);
            }
            this.panel.pairedView.setVisibility(8);
            this.panel.secondaryView.setVisibility(8);
        } else if (event.getAction() == 1) {
            if (this.panel.config.isFeatureEnabled()) {
                this.panel.primaryView.setVisibility(0);
            }
            this.panel.pairedView.setVisibility(0);
            this.panel.secondaryView.setVisibility(0);
        }
        // Returning false leaves the event for other handlers.
        return false;
    }
}
