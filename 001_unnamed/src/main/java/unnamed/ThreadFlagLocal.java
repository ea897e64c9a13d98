/*
 * Gives each thread its own ThreadFlag, created on that thread's first get through initialValue,
 * with flag starting false.
 */
package unnamed;

import com.syteria.common.event.EventCenter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ThreadFlagLocal extends ThreadLocal {
    final EventCenter eventCenter;

    public ThreadFlagLocal(EventCenter eventCenter) {
        super();
        this.eventCenter = eventCenter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected Object initialValue() {
        return createFlag();
    }

    /**
     * Runs once per thread, and again after remove clears that thread's value.
     */
    protected ThreadFlag createFlag() {
        return new ThreadFlag();
    }
}
