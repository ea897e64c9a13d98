/*
 * Reads an album's cached social info on whatever thread runs this task, then hands the result to
 * the UI thread to update the header panel.
 */
package unnamed;

import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.proxy.albumcomponent.manager.AlbumManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.widget.AlbumHeaderPanel;

import mqq.app.MobileQQ;

public class SocialInfoLoadTask implements Runnable {
    final AlbumHeaderPanel panel;

    public SocialInfoLoadTask(AlbumHeaderPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The cached social info of the album the panel's page shows.
        AlbumSocialInfoCacheData socialInfo = AlbumManager.getInstance().getSocialInfo(this.panel.modelController.albumId);
        // runOnUiThread runs the update at once if this is already the UI thread, and a null
        // result is passed on too.
        this.panel.activity.runOnUiThread(new SocialInfoUiUpdate(this, socialInfo));
    }
}
