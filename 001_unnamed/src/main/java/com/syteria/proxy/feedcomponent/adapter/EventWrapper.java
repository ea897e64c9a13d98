/*
 * Read-only view over an Event that exposes its data, its type and the name of its source.
 */
package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.common.event.Event;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class EventWrapper
{
  Event event;

  public EventWrapper(Event event)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.event = event;
  }

  public static EventWrapper of(Event paramEvent)
  {
    return new EventWrapper(paramEvent);
  }

  public Object getData()
  {
    return this.event.data;
  }

  /**
   * Dereferences both the event and its source, so it throws NullPointerException if either is
   * null.
   */
  public String getName()
  {
    return this.event.source.getName();
  }

  public int getType()
  {
    return this.event.type;
  }
}
