/*
 * Implements IAlbumComponentService by forwarding each request straight to the AlbumManager
 * singleton with the same arguments, so callers depend only on the interface. The module passed in
 * is stored, but neither method reads it. Both methods return nothing, and the caller's Handler is
 * passed on unchanged for AlbumManager to use.
 */
package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.AlbumComponentModule;
import com.syteria.proxy.albumcomponent.IAlbumComponentService;
import com.syteria.proxy.albumcomponent.manager.AlbumManager;

import mqq.app.MobileQQ;

public class AlbumComponentServiceProxy implements IAlbumComponentService {
    final AlbumComponentModule module;

    public AlbumComponentServiceProxy(AlbumComponentModule albumComponentModule) {
        this.module = albumComponentModule;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // com.syteria.proxy.albumcomponent.IAlbumComponentService
    public void requestPhotoList(long uin, Handler handler, String albumId, int tabType) {
        // The album id and tab type are passed through without checks, so a null albumId reaches
        // AlbumManager as is.
        AlbumManager.getInstance().requestPhotoList(uin, handler, albumId, tabType);
    }

    @Override // com.syteria.proxy.albumcomponent.IAlbumComponentService
    public void requestAlbumList(long uin, Handler handler, int tabType) {
        AlbumManager.getInstance().requestAlbumList(uin, handler, tabType);
    }
}
