package unnamed;

import android.content.DialogInterface;

import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;

/**
 * "Cancel" of the tag editor's leave confirmation: the user goes on editing.
 */
public class ExitDialogPositiveClickListener implements DialogInterface.OnClickListener {

    final QZoneUGCEditTagActivity activity;

    public ExitDialogPositiveClickListener(QZoneUGCEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
