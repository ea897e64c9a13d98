package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;

/**
 * The first entry of the group album list's panel: closes the panel and uploads photos to the group (picker type 1).
 */
public class PanelFirstItemClickListener implements View.OnClickListener {
    final QZoneTroopAlbumListActivity activity;

    public PanelFirstItemClickListener(QZoneTroopAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hidePanelAnimated();
        this.activity.openPhotoPicker(1);
    }
}
