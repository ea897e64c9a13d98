package unnamed;

import android.view.View;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.syteria.widget.EmoEditPanel;

/**
 * Click on a panel. On an album screen the panel's arrow closes the slide-in panel. On the comment
 * panel a tap on the panel keeps it open and puts the cursor back into its edit box. On a
 * permission list a tap on the list area leaves select-all mode.
 */
public class PanelClickListener implements View.OnClickListener {
    final QZoneAlbumBaseActivity albumActivity;
    final FeedActionPanelActivity panelActivity;
    final EmoEditPanel editPanel;
    final QZoneBasePermissionListActivity permissionActivity;

    public PanelClickListener(QZoneAlbumBaseActivity activity) {
        this.albumActivity = activity;
        this.panelActivity = null;
        this.editPanel = null;
        this.permissionActivity = null;
    }

    public PanelClickListener(FeedActionPanelActivity activity, EmoEditPanel editPanel) {
        this.albumActivity = null;
        this.panelActivity = activity;
        this.editPanel = editPanel;
        this.permissionActivity = null;
    }

    public PanelClickListener(QZoneBasePermissionListActivity activity) {
        this.albumActivity = null;
        this.panelActivity = null;
        this.editPanel = null;
        this.permissionActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.albumActivity != null) {
            QZoneAlbumBaseActivity.hidePanelOf(this.albumActivity);
        } else if (this.editPanel != null) {
            this.editPanel.focusEditText();
        } else if (this.permissionActivity != null
                && QZoneBasePermissionListActivity.accessSelectAll(this.permissionActivity)) {
            QZoneBasePermissionListActivity.accessCollapsePanel(this.permissionActivity);
        }
    }
}
