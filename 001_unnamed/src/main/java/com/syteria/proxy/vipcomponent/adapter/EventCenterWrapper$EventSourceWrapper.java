package com.syteria.proxy.vipcomponent.adapter;

import com.syteria.common.event.EventSource;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Wraps an EventSource so callers outside this package can pass it to sendEvent without reaching
 * the field.
 */
public class EventCenterWrapper$EventSourceWrapper {
    EventSource source;
    
    public static EventCenterWrapper$EventSourceWrapper wrap(EventSource source) {
        return new EventCenterWrapper$EventSourceWrapper(source);
    }

    private EventCenterWrapper$EventSourceWrapper(EventSource source) {
        super();
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }

        this.source = source;
    }
}
