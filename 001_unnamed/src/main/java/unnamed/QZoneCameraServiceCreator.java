package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.common.business.service.QZoneCameraService;

/**
 * Holder of the one QZoneCameraService: the Singleton base calls create once, on the first getInstance.
 */
public final class QZoneCameraServiceCreator extends Singleton<QZoneCameraService, Void> {
    @Override
    protected QZoneCameraService create(Void param) {
        return new QZoneCameraService(this);
    }
}
