/*
 * Click handler for the forward screen. It logs the click, reports it to the click-info collector
 * under the activity's simple name, and then asks the activity to cancel the forward.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CollectClickListener implements View.OnClickListener {
    final QZoneForwardActionActivity activity;

    public CollectClickListener(QZoneForwardActionActivity activity) {
        this.activity = activity;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAHj/e0qwsu36Fwx97UMfzmF46TcICDMjZzbeIccOvHCrg==");
        // The click is reported first and the forward is cancelled after it, so every click is
        // recorded.
        RDMEtraMsgCollector.getInstance().collectClickInfo(QZoneForwardActionActivity.simpleName, v);
        activity.cancelForward();
    }
}
