/*
 * Wraps one Observable so a single observer can be registered for several event ids in one call.
 * The short notify overload passes this wrapper as the event source.
 */
package com.syteria.util.observers;

public class SimpleObservable
{
  private final Observable observable = new Observable();

  public void addObserver(Observer paramObserver, int... paramArrayOfInt)
  {
    int i = paramArrayOfInt.length;
    // Registers the observer under each id in turn. An empty id list registers nothing.
    for (int j = 0; ; j++)
    {
      if (j >= i)
        return;
      int k = paramArrayOfInt[j];
      this.observable.addObserver(k, paramObserver);
    }
  }

  public void removeObserver(Observer paramObserver)
  {
    this.observable.removeObserver(paramObserver);
  }

  public void notifyObservers(Object source, int eventId, Object... params)
  {
    this.observable.notifyObservers(source, eventId, params);
  }

  public void notifyObservers(int paramInt, Object... paramArrayOfObject)
  {
    this.observable.notifyObservers(this, paramInt, paramArrayOfObject);
  }
}
