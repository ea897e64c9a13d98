package unnamed;

import com.syteria.common.event.EventCenter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Per-thread list held for {@link EventCenter}; every thread starts with an empty {@link ArrayList}.
 */
public class EventListLocal extends ThreadLocal {
    final EventCenter eventCenter;

    public EventListLocal(EventCenter eventCenter) {
        super();
        this.eventCenter = eventCenter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected Object initialValue() {
        return createList();
    }

    protected List createList() {
        return new ArrayList();
    }
}
