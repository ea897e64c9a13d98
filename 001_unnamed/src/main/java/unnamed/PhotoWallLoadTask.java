package unnamed;

import com.syteria.cover.ui.CoverPhotoWallView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Loads one pending photo state off the handler's looper, then calls checkPendingPhotos, the same
 * call the handler makes when nothing is pending.
 */
class PhotoWallLoadTask implements Runnable {
    
    final PhotoWallHandler handler;
    final CoverPhotoWallView.PhotoState state;

    PhotoWallLoadTask(PhotoWallHandler handler, CoverPhotoWallView.PhotoState photoState) {
        this.handler = handler;
        this.state = photoState;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log((Object)this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPChLPUPvRBQy6NwSv4MXknGBUkZcxT+t+dTgutGGgJpU+omopsI6Pn1psdlqZImibGS2OSXkQbtPDtXx4amseTkqkn3tEWn7NSoKLLa7TMSFKAb72RP7bjbUGrO/b/ohon+QB9txwi3SBiUoSScyo1sxRscquykUN", 0);
        handler.wallView.loadPhoto(state);
        handler.wallView.checkPendingPhotos();
    }

}
