/*
 * Send-button handler that checks the input length against the activity's limit before confirming
 * the forward.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SendClickListener implements View.OnClickListener {
    final QZoneForwardActionActivity activity;

    public SendClickListener(QZoneForwardActionActivity activity) {
        this.activity = activity;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAFujzM4bhz/sLp8+GS079yQy1l0YRW5mb3bS1whWPeulyJQfx/oAfyL");
        // Only a length strictly above the limit is refused. With a limit of 140, 140 characters
        // are sent, while 141 shows the toast.
        if (activity.getInputLength() > activity.getInputMaxLimit()) {
            // On this path the user only sees a message from a string resource; nothing is
            // forwarded, and the input stays editable.
            activity.showToast(activity.getString(2131366676));
        } else {
            activity.confirmForward();
        }
    }
}
