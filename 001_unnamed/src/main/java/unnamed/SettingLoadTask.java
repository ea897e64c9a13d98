/*
 * Requests setting data for a QZoneSettingManager: the special push config on every run, and the
 * safe mode only when the remote config allows it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingManager;
import com.syteria.setting.QZoneSettingService;

import mqq.app.MobileQQ;

public class SettingLoadTask implements java.lang.Runnable {

    final QZoneSettingManager manager;

    public SettingLoadTask(QZoneSettingManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZoneSettingService.getInstance().requestSpecialPushConfig(this.manager.getServiceCallback());
        // The default of 1 means a missing "isShowSafeMode" entry still triggers the safe-mode
        // request; any other stored value skips it.
        if (common.config.service.QzoneConfig.getInstance().getConfig("QZoneSetting", "isShowSafeMode", 1) == 1) {
            QZoneSettingService.getInstance().requestSafeMode(this.manager.getServiceCallback());
        }
    }
}
