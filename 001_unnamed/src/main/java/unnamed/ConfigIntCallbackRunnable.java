/*
 * Reads one integer config value and passes it to a load callback multiplied by 1000.
 */
package unnamed;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public final class ConfigIntCallbackRunnable implements Runnable {
    final QZoneConfigHelper.LoadIntConfigCallback callback;

    @Override
    public void run() {
        // The stored value is scaled by 1000, so 3 becomes 3000. A missing value takes the default
        // 0 and is passed as 0.
        int timeMs = QzoneConfig.getInstance()
            .getIntConfig("PhotoView", "ShowOPDelay", 0) * 1000;
        this.callback.onConfigLoaded(timeMs);
    }

    public ConfigIntCallbackRunnable(QZoneConfigHelper.LoadIntConfigCallback callback) {
        this.callback = callback;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
