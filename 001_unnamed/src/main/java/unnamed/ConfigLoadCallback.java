package unnamed;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.preview.QzonePictureViewer;
import cooperation.qzone.model.PhotoInfo;

/**
 * Receives the picture viewer's configured delay before a photo's details show (in ms) and shows
 * the given photo's details after that delay, on the UI thread.
 */
public class ConfigLoadCallback implements QZoneConfigHelper.LoadIntConfigCallback {
    final QzonePictureViewer viewer;
    final PhotoInfo info;

    public ConfigLoadCallback(QzonePictureViewer viewer, PhotoInfo info) {
        this.viewer = viewer;
        this.info = info;
    }

    @Override
    public void onLoaded(final int delay) {
        viewer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!viewer.isFinishing()) {
                    QzonePictureViewer.showPhotoInfoDelayed(viewer, info, Math.max(0, delay));
                }
            }
        });
    }
}
