/*
 * Runnable that reads the provider config into the service's providerConfig field and then calls
 * refreshConfig; the field is written first, so the refresh runs only after it holds the newly
 * read value.
 */
package unnamed;

import com.syteria.config.service.QZoneConfigService;
import com.tencent.common.config.provider.QZConfigProviderUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ConfigProviderTask implements Runnable {

    final QZoneConfigService configService;

    public ConfigProviderTask(QZoneConfigService configService) {
        this.configService = configService;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6SnsANLb8Bml1ay7ptfKvtBURrTarRPEKAJjH/b8hRv6FPwmKH8Fitd", 0);

        configService.providerConfig = QZConfigProviderUtil.getProviderConfig();
        QZoneConfigService.refreshConfig(configService);
    }
}
