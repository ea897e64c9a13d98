/*
 * Lets callers post events to the shared EventCenter through a small wrapper around EventSource. A
 * source is wrapped once with of or wrap, which behave the same, and post unwraps it again before
 * posting.
 */
package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.common.event.EventCenter;
import com.syteria.common.event.EventSource;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class EventCenterWrapper
{
  public EventCenterWrapper()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  /**
   * source must not be null, since its inner source is read before the post; the event id and data
   * are passed through unchanged.
   */
  public static void post(EventSourceWrapper source, int eventId, Object data)
  {
    EventCenter.getInstance().post(source.source, eventId, data);
  }

  public static class EventSourceWrapper
  {
    EventSource source;

    public static EventSourceWrapper of(EventSource paramEventSource)
    {
      return new EventSourceWrapper(paramEventSource);
    }

    private EventSourceWrapper(EventSource source)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
      this.source = source;
    }

    public static EventCenterWrapper.EventSourceWrapper wrap(EventSource eventsource)
    {
        return new EventCenterWrapper.EventSourceWrapper(eventsource);
    }
  }
}
