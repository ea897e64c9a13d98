/*
 * Fetches the owner's album list from the controller's album manager on whichever thread runs it.
 * It then posts an AlbumListUpdateRunnable to the UI thread to apply the list there. A null list
 * posts nothing, so the albums already shown stay as they are.
 */
package unnamed;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class AlbumListLoadRunnable implements Runnable {
    final AlbumListTabSpecViewController controller;

    public AlbumListLoadRunnable(AlbumListTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        ArrayList<AlbumCacheData> list = this.controller.albumManager.getAlbumList(this.controller.ownerUin);
        if (list != null) {
            AlbumListTabSpecViewController.getContextActivity(this.controller).runOnUiThread(new AlbumListUpdateRunnable(this, list));
        }
    }
}
