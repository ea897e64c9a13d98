package unnamed;

import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * "Setting" entry of the group feed's "more" panel: closes the panel and opens the group's album
 * list, where the group's albums are managed.
 */
public class PanelSettingClickListener implements View.OnClickListener {
    final QzoneQunFeedActivity activity;

    public PanelSettingClickListener(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QzoneQunFeedActivity.hidePanelFor(this.activity);
        this.activity.startActivity(IntentFactory.createTroopAlbumListIntent(this.activity, 0,
                QzoneQunFeedActivity.getQunIdForAlbum(this.activity), QzoneQunFeedActivity.getQunName(this.activity)));
    }
}
