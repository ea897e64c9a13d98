/*
 * Supplies the QzoneAdaptVideoService through the Singleton base class, whose create hook builds a
 * new instance without arguments.
 */
package unnamed;

import com.syteria.common.business.service.QzoneAdaptVideoService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

/**
 * Holder class of the QzoneAdaptVideoService
 */
public final class QzoneAdaptVideoServiceHolder extends Singleton<QzoneAdaptVideoService, Void> {
    public QzoneAdaptVideoServiceHolder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Builds a fresh service on each call; the Void argument carries no data.
     */
    @Override
    protected QzoneAdaptVideoService create(Void unused) {
        return new QzoneAdaptVideoService();
    }
}
