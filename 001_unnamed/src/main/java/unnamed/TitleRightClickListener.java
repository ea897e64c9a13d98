package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;

/**
 * The right button of a screen's title bar. On the group album list it is the publish button:
 * it opens the upload panel (or closes it when open; a group that forbids uploading gets a dialog
 * instead). On a permission list it selects all entries, or clears the selection when all are
 * selected.
 */
public class TitleRightClickListener implements View.OnClickListener {
    final QZoneTroopAlbumListActivity albumListActivity;
    final QZoneBasePermissionListActivity permissionActivity;

    public TitleRightClickListener(QZoneTroopAlbumListActivity activity) {
        this.albumListActivity = activity;
        this.permissionActivity = null;
    }

    public TitleRightClickListener(QZoneBasePermissionListActivity activity) {
        this.albumListActivity = null;
        this.permissionActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (albumListActivity != null) {
            albumListActivity.showPermissionOrPanel();
        } else if (permissionActivity != null) {
            if (QZoneBasePermissionListActivity.accessSelectAll(permissionActivity)) {
                QZoneBasePermissionListActivity.accessCollapsePanel(permissionActivity);
            } else {
                QZoneBasePermissionListActivity.accessExpandPanel(permissionActivity);
            }
        }
    }
}
