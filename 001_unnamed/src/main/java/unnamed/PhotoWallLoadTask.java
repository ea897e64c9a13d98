package unnamed;

import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.cover.ui.CoverPhotoWallView;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

/**
 * Loads one pending photo state off the handler's looper, then calls processQueue, the same
 * call the handler makes when nothing is pending.
 * Built with the photo wall screen instead, it reads the owner's cached photo walls on this
 * worker thread and hands the list to the screen on its UI thread.
 */
public class PhotoWallLoadTask implements Runnable {
    
    final PhotoWallHandler handler;
    final CoverPhotoWallView.PhotoState state;
    final QzoneCoverPhotoWallActivity activity;

    public PhotoWallLoadTask(QzoneCoverPhotoWallActivity activity) {
        this.handler = null;
        this.state = null;
        this.activity = activity;
    }

    PhotoWallLoadTask(PhotoWallHandler handler, CoverPhotoWallView.PhotoState photoState) {
        this.handler = handler;
        this.state = photoState;
        this.activity = null;
    }

    @Override
    public void run() {
        if (activity != null) {
            final ArrayList photos = QZoneCoverService.getInstance().loadPhotoWalls(QzoneCoverPhotoWallActivity.getCoverUin(activity));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        QzoneCoverPhotoWallActivity.bindPhotoList(activity, photos);
                    }
                }
            });
            return;
        }
        CrowdLogCat.getInstance().log((Object)this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPChLPUPvRBQy6NwSv4MXknGBUkZcxT+t+dTgutGGgJpU+omopsI6Pn1psdlqZImibGS2OSXkQbtPDtXx4amseTkqkn3tEWn7NSoKLLa7TMSFKAb72RP7bjbUGrO/b/ohon+QB9txwi3SBiUoSScyo1sxRscquykUN", 0);
        handler.wallView.loadPhotoState(state);
        handler.wallView.processQueue();
    }

}
