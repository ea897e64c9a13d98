/*
 * Click handler for a confirmation dialog that closes the dialog and then starts publishing the
 * mood through the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ConfirmDialogListener2 implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity activity;

    public ConfirmDialogListener2(QZonePublishMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5IJWCoRmCg54tcXwOIUGAlQrvQ9YbZUFZlx4g5PU7WqfLzod5+QN76YJcXrx3BQbvDZKaCfW4m5jMIbSzq+Y4iZ9sd19EA9u5ZVYXHuL4cV5fJw/vam0RjsqEuaHwsaKdeGo+DpiCwc3EZ0MjJT6hOM=", 1);
        // The dialog is dismissed before publishMood runs, so the dialog is already closing
        // whatever publishMood then does.
        dialog.dismiss();
        this.activity.publishMood();
    }
}
