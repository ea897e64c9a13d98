/*
 * Reads device information for the app context on each run and hands it to the player
 * configuration's setPlayerParams, with false as the second argument; the runnable keeps no state.
 */
package unnamed;

import com.syteria.TVK_SDK.mediaplayer.config.TencentVideo;
import com.syteria.TVK_SDK.mediaplayer.utils.VcSystemInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class SystemInfoRunnable implements Runnable {
    public SystemInfoRunnable() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        TencentVideo.setPlayerParams(VcSystemInfo.getDeviceInfo(TencentVideo.getAppContext()), false);
    }
}
