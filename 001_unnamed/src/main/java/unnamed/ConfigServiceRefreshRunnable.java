/*
 * Deferred trigger that asks a QZoneConfigService, captured at construction, to request its
 * config, always with the argument false.
 */
package unnamed;

import com.syteria.config.service.QZoneConfigService;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ConfigServiceRefreshRunnable implements Runnable {
    final QZoneConfigService service;

    public ConfigServiceRefreshRunnable(final QZoneConfigService service) {
        this.service = service;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.service.requestConfig(false);
    }
}
