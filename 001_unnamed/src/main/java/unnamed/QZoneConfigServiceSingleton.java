/*
 * Factory for the shared QZoneConfigService. create ignores its Void parameter and builds a
 * service with a null constructor argument; how often it is called depends on the Singleton base.
 */
package unnamed;

import com.syteria.config.service.QZoneConfigService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QZoneConfigServiceSingleton extends Singleton<QZoneConfigService, Void> {
    public QZoneConfigServiceSingleton() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected QZoneConfigService create(Void param) {
        return new QZoneConfigService(null);
    }
}
