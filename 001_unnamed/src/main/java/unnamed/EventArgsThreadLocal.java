/*
 * Gives each thread its own EventCenter.EventArgs. initialValue creates it on that thread's first
 * get(), and later get() calls on the same thread reuse it.
 */
package unnamed;

import com.syteria.common.event.EventCenter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class EventArgsThreadLocal extends ThreadLocal {
    final EventCenter eventCenter;

    public EventArgsThreadLocal(EventCenter svc) {
        this.eventCenter = svc;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected Object initialValue() {
        return createEventArgs();
    }

    protected EventCenter.EventArgs createEventArgs() {
        return new EventCenter.EventArgs();
    }
}
