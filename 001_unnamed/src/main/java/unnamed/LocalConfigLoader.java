/*
 * Runnable that loads the stored config, refreshes it and checks for a request on the service in
 * that order, then clears the service's loading flag. There is no try/finally, so an exception in
 * any of the three steps leaves the flag set.
 */
package unnamed;

import com.syteria.config.service.QZoneConfigService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LocalConfigLoader implements Runnable {
    final QZoneConfigService configService;

    public LocalConfigLoader(QZoneConfigService configService) {
        this.configService = configService;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6SnsANLb8Bml1ay7ptfKvtB9m0RbU/obg9Y1t7S8fhZBKAyUkv5WcVtjnh7e/4kVoIGRwmSI8/BFw==", 0);

        QZoneConfigService.loadLocalConfig(configService);
        QZoneConfigService.refreshConfig(configService);
        QZoneConfigService.checkRequest(configService);
        configService.setLoading(false);
        QZLog.info("IpcCrash", "local config loaded");
    }
}
