/*
 * Fetches the album's social info from the controller's album service on whichever thread runs it.
 * It then posts the result to the activity's UI thread, where a second runnable hands it to the
 * controller.
 */
package unnamed;

import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.album.ui.controller.ViewerModelController;

public class AlbumSocialLoadRunnable implements Runnable {
    final ViewerModelController controller;

    public AlbumSocialLoadRunnable(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void run() {
        AlbumSocialInfoCacheData socialInfo = this.controller.albumService.findSocialInfo(this.controller.albumId);
        this.controller.activity.runOnUiThread(new AlbumSocialUiRunnable(this, socialInfo));
    }
}
