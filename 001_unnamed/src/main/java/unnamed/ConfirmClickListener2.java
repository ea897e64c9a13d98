/*
 * Confirms a forward only when the typed text fits the activity's length limit and shows a toast
 * otherwise; unlike the cancel and bottom-bar listeners, it logs no click.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ConfirmClickListener2 implements View.OnClickListener {
    final QZoneForwardActionActivity activity;

    public ConfirmClickListener2(QZoneForwardActionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // A length equal to the limit still passes: with a limit of 140, a length of 140 confirms
        // and 141 shows the toast.
        if (activity.getInputLength() <= activity.getInputMaxLimit()) {
            activity.confirmForward();
        } else {
            this.activity.showToast(2131564151);
        }
    }
}
