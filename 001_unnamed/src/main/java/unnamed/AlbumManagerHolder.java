/*
 * Holds one AlbumManager for the process, created with a null argument when the class is first
 * initialized; getManager returns that same instance on every call.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.manager.AlbumManager;

import mqq.app.MobileQQ;

public class AlbumManagerHolder {
    private static final AlbumManager MANAGER = new AlbumManager(null);

    private AlbumManagerHolder() {
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static AlbumManager getManager() {
        return MANAGER;
    }
}
