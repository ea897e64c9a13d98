/*
 * Implements IAlbumComponentUI by delegating each call to the QZonepersonalAlbumOpRightManager
 * singleton, which holds the actual state. This object keeps only the module reference, and no
 * method reads it. Every instance therefore shares one manager.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.AlbumComponentModule;
import com.syteria.proxy.albumcomponent.IAlbumComponentUI;
import com.syteria.proxy.albumcomponent.widget.QZonepersonalAlbumOpRightManager;

import mqq.app.MobileQQ;

public class AlbumComponentUiProxy implements IAlbumComponentUI {
    final AlbumComponentModule module;

    public AlbumComponentUiProxy(AlbumComponentModule albumComponentModule) {
        this.module = albumComponentModule;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // com.syteria.proxy.albumcomponent.IAlbumComponentUI
    public void init(Context context) {
        QZonepersonalAlbumOpRightManager.getInstance().init(context);
    }

    @Override // com.syteria.proxy.albumcomponent.IAlbumComponentUI
    public void setAlbumInfo(String str, Long l, String str2) {
        // The Long is unboxed with longValue(), so a null second argument throws
        // NullPointerException here before the manager is reached.
        QZonepersonalAlbumOpRightManager.getInstance().setAlbumInfo(str, l.longValue(), str2);
    }

    @Override // com.syteria.proxy.albumcomponent.IAlbumComponentUI
    public void reset() {
        // reset and release both act on the shared singleton, so calling either through any proxy
        // instance affects every other user of the manager.
        QZonepersonalAlbumOpRightManager.getInstance().reset();
    }

    @Override // com.syteria.proxy.albumcomponent.IAlbumComponentUI
    public void release() {
        QZonepersonalAlbumOpRightManager.getInstance().release();
    }
}
