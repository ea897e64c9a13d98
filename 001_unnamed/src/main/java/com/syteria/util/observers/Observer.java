/*
 * Callback that Observable invokes with each notification's source, event id and params.
 */
package com.syteria.util.observers;

public abstract interface Observer
{
  public abstract void onEvent(Object source, int eventId, Object... params);
}
