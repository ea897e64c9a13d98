/*
 * Stores the current wall-clock time in milliseconds under "key_photo_guide_enter_qzone_date"
 * through AlbumEnvCommon's local storage. Each run overwrites the previous value, and the
 * controller it holds is not used.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;

import mqq.app.MobileQQ;

public class PhotoGuideDateRecorder implements Runnable {
    final AlbumListTabSpecViewController controller;

    public PhotoGuideDateRecorder(AlbumListTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        AlbumEnvCommon.getInstance().putLocalLong("key_photo_guide_enter_qzone_date", System.currentTimeMillis());
    }
}
