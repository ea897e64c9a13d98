/*
 * Singleton subclass whose create hook builds a new QZoneCardService with a null argument; the
 * Void-typed createService narrows the generic create(Object) hook.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.personalize.business.QZoneCardService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class CardServiceSingleton extends Singleton {

    public CardServiceSingleton() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    protected QZoneCardService createService(Void v) {
        return new QZoneCardService(null);
    }

    @Override
    protected Object create(Object arguments) {
        // Only null can be cast to Void, so any non-null argument throws ClassCastException here.
        return createService((Void) arguments);
    }
}
