/*
 * Dialog button handler that hands a given Runnable to the activity's UI thread and closes the
 * dialog, for any button.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class RunOnUiDialogListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity activity;
    final Runnable uiAction;

    public RunOnUiDialogListener(QZonePublishMoodActivity qzonePublishMoodActivity, Runnable runnable) {
        this.activity = qzonePublishMoodActivity;
        this.uiAction = runnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dialog callbacks arrive on the UI thread, so runOnUiThread runs the action at once,
        // before dismiss.
        this.activity.runOnUiThread(this.uiAction);
        dialogInterface.dismiss();
    }
}
