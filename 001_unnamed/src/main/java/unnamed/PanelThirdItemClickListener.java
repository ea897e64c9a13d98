package unnamed;

import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;

/**
 * The third entry of the group album list's panel: closes the panel and opens the new-album
 * screen for the group.
 */
public class PanelThirdItemClickListener implements View.OnClickListener {
    final QZoneTroopAlbumListActivity activity;

    public PanelThirdItemClickListener(QZoneTroopAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hidePanelAnimated();
        this.activity.startActivity(IntentFactory.createQunAlbumEditIntent(this.activity, this.activity.getQunId(), "qunGetAlbumList", false));
    }
}
