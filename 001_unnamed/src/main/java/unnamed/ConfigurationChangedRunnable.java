package unnamed;

import android.content.res.Configuration;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.qun.ui.adapter.TroopAlbumPhotoListAdapter;

/**
 * Posted to the group photo list after a rotation, once the new layout pass ran: the photo grid
 * is resized for the new width and redrawn.
 */
public class ConfigurationChangedRunnable implements Runnable {
    final QzoneTroopAlbumViewPhotoActivity activity;
    final Configuration config;

    public ConfigurationChangedRunnable(QzoneTroopAlbumViewPhotoActivity activity, Configuration config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        TroopAlbumPhotoListAdapter adapter = QzoneTroopAlbumViewPhotoActivity.getPhotoListAdapter(activity);
        if (adapter != null) {
            adapter.onConfigurationChanged(config);
            adapter.notifyDataSetChanged();
        }
    }
}
