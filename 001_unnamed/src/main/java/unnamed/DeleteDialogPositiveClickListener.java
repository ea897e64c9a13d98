package unnamed;

import android.content.DialogInterface;

import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;

/**
 * "Delete" of the tag editor's delete confirmation: the tag is deleted and the editor returns it
 * to the permission screen as deleted.
 */
public class DeleteDialogPositiveClickListener implements DialogInterface.OnClickListener {

    final QZoneUGCEditTagActivity activity;

    public DeleteDialogPositiveClickListener(QZoneUGCEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        QZoneUGCEditTagActivity.accessFinishWithDelete(this.activity);
    }
}
