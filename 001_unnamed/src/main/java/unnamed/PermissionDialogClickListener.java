package unnamed;

import android.content.DialogInterface;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;

/**
 * Only button of the "no upload permission in this group" notice: closes it.
 */
public class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final QZoneTroopAlbumListActivity activity;

    public PermissionDialogClickListener(QZoneTroopAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
