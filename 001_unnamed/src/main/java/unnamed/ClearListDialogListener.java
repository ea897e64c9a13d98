/*
 * Dialog button handler that closes its dialog and replaces the activity's photo list with a fresh
 * empty ArrayList; the button index is ignored, so every button clears the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import java.util.ArrayList;

public class ClearListDialogListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity activity;

    public ClearListDialogListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Dismisses first, then hands a new empty list to setPhotoList.
        this.activity.setPhotoList(new ArrayList<String>());
    }
}
