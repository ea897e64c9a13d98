package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.vip.QZoneMedalUtils;

/**
 * Creates the one medal helper that QZoneMedalUtils.getInstance returns.
 */
public class MedalUtilsCreator extends Singleton<QZoneMedalUtils, Void> {
    @Override
    protected QZoneMedalUtils create(Void param) {
        return new QZoneMedalUtils(this);
    }
}
