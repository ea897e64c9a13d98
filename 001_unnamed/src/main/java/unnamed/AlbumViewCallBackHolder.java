/*
 * Keeps a single AlbumViewCallBackManager, built when the class is initialized, and returns that
 * same instance from getManager; the private constructor stops callers from creating holders.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;

import mqq.app.MobileQQ;

public class AlbumViewCallBackHolder {
    private static final AlbumViewCallBackManager MANAGER = new AlbumViewCallBackManager();

    private AlbumViewCallBackHolder() {
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static AlbumViewCallBackManager getManager() {
        return MANAGER;
    }
}
