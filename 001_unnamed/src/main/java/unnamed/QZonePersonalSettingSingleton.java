package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.homepage.business.service.QZonePersonalSettingService;

/**
 * Holder of the one QZonePersonalSettingService: the Singleton base calls create once, on the first getInstance.
 */
public final class QZonePersonalSettingSingleton extends Singleton<QZonePersonalSettingService, Void> {
    @Override
    protected QZonePersonalSettingService create(Void param) {
        return new QZonePersonalSettingService();
    }
}
