package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;

/**
 * The toggle on the group album list's upload panel: closes the open panel (or opens it, as the
 * title's publish button does).
 */
public class ToggleButtonClickListener implements View.OnClickListener {
    final QZoneTroopAlbumListActivity activity;

    public ToggleButtonClickListener(QZoneTroopAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPermissionOrPanel();
    }
}
