/*
 * Singleton subclass whose create hook supplies QZoneSettingService instances.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class SettingServiceSingleton extends Singleton<QZoneSettingService, Void> {

    public SettingServiceSingleton() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected QZoneSettingService create(Void param) {
        return new QZoneSettingService();
    }
}
