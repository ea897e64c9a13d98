/*
 * Singleton subclass whose create hook returns QzoneDynamicAlbumService.getInstance(). The
 * argument is only cast to Void.
 */
package unnamed;

import com.syteria.album.ui.activity.QzoneDynamicAlbumService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public final class SelectedAlbumServiceFactory extends Singleton
{

    public SelectedAlbumServiceFactory() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    protected QzoneDynamicAlbumService createService(Void arg) {
        PreciseLogCat_raven.getInstance().arxVerify(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPvKtbrSXZVk7UUaDjB6yYTsiP13Q2YlTt0+h/R21k1YDdRLz62VinHnEw1h3LQo/w4SfQWO68613g==");

        // The service keeps its one instance itself.
        return QzoneDynamicAlbumService.getInstance();
    }

    @Override
    protected Object create(Object arg) {
        // Void has no instances, so only null passes this cast; any other argument throws
        // ClassCastException.
        return createService((Void) arg);
    }
}
