package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.common.event.EventSource;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Opaque handle around an EventSource, which keeps the event classes out of the feed module's API;
 * instances are created through wrap().
 */
public class EventCenterWrapper$EventSourceWrapper
{

    public static EventCenterWrapper$EventSourceWrapper wrap(EventSource eventsource)
    {
        return new EventCenterWrapper$EventSourceWrapper(eventsource);
    }

    private EventCenterWrapper$EventSourceWrapper(EventSource eventsource)
    {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
        {
            System.out.print(MobileQQ.class);
        }
        source = eventsource;
    }

    EventSource source;
}
