package unnamed;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.album.ui.controller.ViewerModelController;

/**
 * Background work of ViewerModelController.initCoverHeader: reads the album's cached social info
 * (cover, description, visits, likes, faces) and fills the cover header with it on the UI thread.
 */
public class CoverLoadTask implements Runnable {
    final ViewerModelController controller;

    public CoverLoadTask(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        final AlbumSocialInfoCacheData socialInfo = QZoneAlbumService.getInstance().findSocialInfo(controller.albumId);
        if (socialInfo == null) {
            return;
        }
        controller.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controller.updateSocialInfo(socialInfo);
            }
        });
    }
}
