/*
 * Finishes the NotificationActivity when a dialog button wired to this listener is pressed,
 * whichever button it is.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.NotificationActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class NotificationCancelListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    public NotificationCancelListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the activity is finished; the dialog and which arguments are not used.
        activity.finish();
    }
}
