/*
 * Fetches the owner's recent photos from the controller's album manager on whichever thread runs
 * it. It then posts a RecentPhotoUpdateRunnable to the UI thread to apply them. A null result
 * posts nothing and leaves the current photos shown.
 */
package unnamed;

import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class RecentPhotoLoadRunnable implements Runnable {
    final AlbumRecentTabSpecViewController controller;

    public RecentPhotoLoadRunnable(AlbumRecentTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        ArrayList<RecentPhotoCacheData> list = this.controller.albumManager.getRecentPhotos(this.controller.ownerUin);
        if (list != null) {
            AlbumRecentTabSpecViewController.getContextActivity(this.controller).runOnUiThread(new RecentPhotoUpdateRunnable(this, list));
        }
    }
}
