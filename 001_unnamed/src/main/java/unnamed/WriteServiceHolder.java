/*
 * Supplies the QZoneWriteOperationService through the Singleton base class, whose create hook
 * builds a new instance without arguments.
 */
package unnamed;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

/**
 * Holder class of the QZoneWriteOperationService
 */
public final class WriteServiceHolder extends Singleton<QZoneWriteOperationService, Void> {
    public WriteServiceHolder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Builds a fresh service on each call; the Void argument carries no data.
     */
    @Override
    protected QZoneWriteOperationService create(Void unused) {
        return new QZoneWriteOperationService();
    }
}
