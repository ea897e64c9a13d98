/*
 * Wraps one config response so that QZoneConfigService.applyConfig can run later, on whatever
 * thread or handler executes this Runnable. The service and response are fixed at construction and
 * passed on unchanged.
 */
package unnamed;

import QMF_PROTOCAL.mobile_get_config_rsp;

import com.syteria.config.service.QZoneConfigService;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ConfigApplyRunnable implements Runnable {
    final QZoneConfigService service;
    final mobile_get_config_rsp config;

    public ConfigApplyRunnable(final QZoneConfigService service,
                               final mobile_get_config_rsp config) {
        this.service = service;
        this.config = config;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZoneConfigService.applyConfig(this.service, this.config);
    }
}
