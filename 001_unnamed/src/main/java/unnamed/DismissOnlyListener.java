/*
 * Dialog button handler whose only effect is closing the dialog that fired it, for any button
 * index, leaving the activity's state as it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class DismissOnlyListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity activity;

    public DismissOnlyListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
