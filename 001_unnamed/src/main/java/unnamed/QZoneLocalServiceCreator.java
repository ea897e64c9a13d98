package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.common.business.service.QZoneLocalService;

/**
 * Holder of the one QZoneLocalService: the Singleton base calls create once, on the first getInstance.
 */
public final class QZoneLocalServiceCreator extends Singleton<QZoneLocalService, Void> {
    @Override
    protected QZoneLocalService create(Void param) {
        return new QZoneLocalService(this);
    }
}
