package unnamed;

import android.content.DialogInterface;

import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;

/**
 * "Cancel" of the tag editor's delete confirmation: the tag stays, the dialog closes.
 */
public class DeleteDialogNegativeClickListener implements DialogInterface.OnClickListener {

    final QZoneUGCEditTagActivity activity;

    public DeleteDialogNegativeClickListener(QZoneUGCEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
