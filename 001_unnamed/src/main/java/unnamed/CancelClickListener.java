/*
 * Handles a tap on the forward screen's cancel control: the click is logged under the activity's
 * simpleName, then the activity's cancelForward runs.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CancelClickListener implements View.OnClickListener {
    final QZoneForwardActionActivity activity;

    public CancelClickListener(QZoneForwardActionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // The tap is recorded before the activity acts on it.
        RDMEtraMsgCollector.getInstance().addClickAction(QZoneForwardActionActivity.simpleName, v);
        activity.cancelForward();
    }
}
