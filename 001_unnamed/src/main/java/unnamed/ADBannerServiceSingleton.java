/*
 * Gives the Singleton base its value: create builds a new QZoneADBannerService, and its Void
 * argument is unused.
 */
package unnamed;

import com.syteria.adbanner.business.QZoneADBannerService;
import com.syteria.module.vipcomponent.common.Singleton;

/**
 * Creates the one QZoneADBannerService that QZoneADBannerService.getInstance returns.
 */
public class ADBannerServiceSingleton extends Singleton<QZoneADBannerService, Void> {
    @Override
    protected QZoneADBannerService create(Void unused) {
        return new QZoneADBannerService();
    }
}
