package unnamed;

import android.content.DialogInterface;

import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;

/**
 * "Leave" of the tag editor's leave confirmation: the changes are dropped and the editor closes
 * without a result.
 */
public class ExitDialogNegativeClickListener implements DialogInterface.OnClickListener {

    final QZoneUGCEditTagActivity activity;

    public ExitDialogNegativeClickListener(QZoneUGCEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
