/*
 * ContentObserver that, on each change notification delivered through the given Handler, compares
 * the provider's current mobile type with the one the service last recorded and calls
 * handleProviderChange when they may differ.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.syteria.config.service.QZoneConfigService;
import com.tencent.common.config.provider.QZConfigProviderUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 监听配置的变化
 */
public class ConfigChangeObserver extends ContentObserver {
    final QZoneConfigService configService;

    public ConfigChangeObserver(QZoneConfigService configService, Handler handler) {
        super(handler);
        this.configService = configService;
    }

    @Override
    public void onChange(boolean selfChange) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6SnsANLb8Bml1ay7ptfKvtBZUfS0/6K4qWrKEkgD5af+7egt/zii74i5X1607IzFSlfZfdXiQ24I54rwPz+MVS9", 0);

        String newMobileType = QZConfigProviderUtil.getMobileType();
        // The change is skipped only when both types are non-null, the new one is not "unknow",
        // and they match. For example, last "A" and new "A" does nothing, while new "B" triggers a
        // change. The last type is null-checked before equals is called on it.
        if ("unknow".equals(newMobileType)) {
            QZoneConfigService.handleProviderChange(configService);
        } else if (QZoneConfigService.getLastMobileType(configService) == null) {
            QZoneConfigService.handleProviderChange(configService);
        } else if (newMobileType == null) {
            QZoneConfigService.handleProviderChange(configService);
        } else if (!QZoneConfigService.getLastMobileType(configService).equals(newMobileType)) {
            QZoneConfigService.handleProviderChange(configService);
        }
    }
}
