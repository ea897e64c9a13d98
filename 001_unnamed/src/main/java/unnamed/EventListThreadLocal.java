/*
 * Gives each thread its own empty ArrayList, created on that thread's first get(); the EventCenter
 * passed to the constructor is only stored.
 */
package unnamed;

import com.syteria.common.event.EventCenter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class EventListThreadLocal extends ThreadLocal {
    final EventCenter eventCenter;

    public EventListThreadLocal(EventCenter svc) {
        this.eventCenter = svc;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected Object initialValue() {
        return createEventList();
    }

    /**
     * Returns a new list on every call, so no two threads share one.
     */
    protected List<Object> createEventList() {
        return new ArrayList<Object>();
    }
}
