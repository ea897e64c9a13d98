package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;

/**
 * The second entry of the group album list's panel: closes the panel and opens the other upload entry (picker type 4, as on the photo list's footer).
 */
public class PanelSecondItemClickListener implements View.OnClickListener {
    final QZoneTroopAlbumListActivity activity;

    public PanelSecondItemClickListener(QZoneTroopAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hidePanelAnimated();
        this.activity.openPhotoPicker(4);
    }
}
