package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.personalize.business.QZoneCardService;

/**
 * Holder of the one QZoneCardService: the Singleton base calls create once, on the first getInstance.
 */
public final class QZoneCardServiceCreator extends Singleton<QZoneCardService, Void> {
    @Override
    protected QZoneCardService create(Void param) {
        return new QZoneCardService(this);
    }
}
