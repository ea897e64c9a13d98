/*
 * Shows the forward screen's emoticon panel: makes the panel and its container visible, swaps the
 * toggle icon, and records the new state.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FocusInputTask implements Runnable {
    final QZoneForwardActionActivity activity;

    public FocusInputTask(QZoneForwardActionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        activity.emoticonSystemPanel.setVisibility(View.VISIBLE);
        activity.panelContainer.setVisibility(View.VISIBLE);
        activity.emoticonPanelToggle.setImageResource(2130843022);
        // panelShowing becomes true and hasPendingPanel is cleared, and the new panelShowing value
        // is passed to the activity's emoticon-cell update.
        activity.panelShowing = true;
        activity.hasPendingPanel = false;
        QZoneForwardActionActivity.accessUpdateEmoticonCellState(this.activity, activity.panelShowing);
    }
}
