package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.publish.business.QZonePublishQueue;

/**
 * Holder of the one QZonePublishQueue: the Singleton base calls create once, on the first getInstance.
 */
public final class SingletonFactory extends Singleton<QZonePublishQueue, Void> {
    @Override
    protected QZonePublishQueue create(Void param) {
        return new QZonePublishQueue(this);
    }
}
