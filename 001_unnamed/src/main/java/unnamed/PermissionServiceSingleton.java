/*
 * Singleton subclass whose create hook returns a new QZonePermissionService; createService gives
 * the generic create(Object) a typed, argument-free body.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class PermissionServiceSingleton extends Singleton {

    public PermissionServiceSingleton() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    protected QZonePermissionService createService(Void v) {
        return new QZonePermissionService();
    }

    @Override
    protected Object create(Object arguments) {
        // Only null can be cast to Void, so a non-null argument throws ClassCastException.
        return createService((Void) arguments);
    }
}
