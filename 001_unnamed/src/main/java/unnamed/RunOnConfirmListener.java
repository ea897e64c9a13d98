/*
 * Dialog click handler that runs a given task on the activity's UI thread and then closes the
 * dialog. Which button was pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RunOnConfirmListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity activity;
    final Runnable runnable;

    public RunOnConfirmListener(QZonePublishMoodActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzFEE00KHrEIrGmF8dCiRe/pdVlvfeGg2yXaKWMCSssBrCZQoI9/tkxXlmZaGEUYcJceIOT1O1qny86HefkDe+mCXF68dwUG7w2Smgn1uJuYzCG0s6vmOImfbHdfRAPbuWVWFx7i+HFeXycP72ptEY7KhLmh8LGinXhqPg6YgsHNxGdDIyU+oTj", 1);
        // runOnUiThread runs the task at once when called on the UI thread, so a click delivered
        // there runs the task before dismiss. From any other thread the task is queued instead.
        this.activity.runOnUiThread(this.runnable);
        dialog.dismiss();
    }
}
