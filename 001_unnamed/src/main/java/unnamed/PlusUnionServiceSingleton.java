/*
 * Singleton subclass whose create hook returns a new QzonePlusUnionService; the argument must be
 * null because it is cast to Void.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class PlusUnionServiceSingleton extends Singleton {

    public PlusUnionServiceSingleton() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    protected QzonePlusUnionService createService(Void v) {
        return new QzonePlusUnionService();
    }

    @Override
    protected Object create(Object arguments) {
        return createService((Void) arguments);
    }
}
