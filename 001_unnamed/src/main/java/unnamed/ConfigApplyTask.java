/*
 * Runnable that passes a received config response to QZoneConfigService.applyConfig for the
 * service it was built with, so the apply step can be posted to another thread; both values are
 * fixed at construction.
 */
package unnamed;

import QMF_PROTOCAL.mobile_get_config_rsp;

import com.syteria.config.service.QZoneConfigService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 配置应用的task
 */
public class ConfigApplyTask implements Runnable {

    final QZoneConfigService configService;
    final mobile_get_config_rsp config;

    public ConfigApplyTask(QZoneConfigService configService, mobile_get_config_rsp config) {
        this.configService = configService;
        this.config = config;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6SnsANLb8Bml1ay7ptfKvtBq7ic7fLeN7VpGlPNsuzVLTSe5Wq9ktNVsvNgippiNc/H/0RN7dzy6A==", 0);

        QZoneConfigService.applyConfig(configService, config);
    }
}
