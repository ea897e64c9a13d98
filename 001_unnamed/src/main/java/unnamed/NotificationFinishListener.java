/*
 * Finishes the notification activity given to the constructor when any dialog button is pressed;
 * the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.NotificationActivity;

public class NotificationFinishListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    public NotificationFinishListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
