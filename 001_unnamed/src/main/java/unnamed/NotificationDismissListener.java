/*
 * Ends the NotificationActivity on any dialog button press. Its body matches
 * NotificationCancelListener, so either one attached to a dialog button has the same effect.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.NotificationActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class NotificationDismissListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    public NotificationDismissListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
