/*
 * Supplies the factory method that the Singleton base calls to build the personalisation service,
 * ignoring its unused Void parameter.
 */
package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.personalize.business.QZonePersonalizeService;

/**
 * Creates the one personalisation service that QZonePersonalizeService.getInstance returns.
 */
public class PersonalizeServiceSingleton extends Singleton<QZonePersonalizeService, Void> {
    @Override
    protected QZonePersonalizeService create(Void param) {
        return new QZonePersonalizeService();
    }
}
