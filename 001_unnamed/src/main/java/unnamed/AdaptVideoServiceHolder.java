/*
 * Supplies a QzoneAdaptVideoService through the Singleton base class, which calls create to build
 * it; the Void type argument means building it takes no input.
 */
package unnamed;

import com.syteria.common.business.service.QzoneAdaptVideoService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

/**
 * Singleton holder for the {@link QzoneAdaptVideoService}.
 */
public final class AdaptVideoServiceHolder extends Singleton<QzoneAdaptVideoService, Void> {

    public AdaptVideoServiceHolder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected QzoneAdaptVideoService create(Void arg) {
        return new QzoneAdaptVideoService();
    }
}
