/*
 * Keeps the observers registered under each integer event id and calls onEvent on each of them
 * when that id is notified. Registering, removing and counting are synchronized on the instance.
 * Notification copies the list under that lock and calls observers outside it.
 */
package com.syteria.util.observers;

import com.syteria.util.QZLog;

import java.util.ArrayList;

public class Observable
{
  private static final String TAG = Observable.class.getSimpleName();
  private final MultiHashMap observerMap = new MultiHashMap(12);

  public synchronized int countObservers(int paramInt)
  {
    ArrayList localArrayList = this.observerMap.get(Integer.valueOf(paramInt));
    if (localArrayList == null)
      return 0;
    return localArrayList.size();
  }

  public boolean hasObservers(int paramInt)
  {
    return countObservers(paramInt) > 0;
  }

  public synchronized void addObserver(int paramInt, Observer paramObserver)
  {
    this.observerMap.put(Integer.valueOf(paramInt), paramObserver);
  }

  public synchronized void setObserver(int paramInt, Observer paramObserver)
  {
    // The int is boxed to Integer, so the id's whole list is dropped and only this observer is
    // left.
    this.observerMap.remove(paramInt);
    this.observerMap.put(Integer.valueOf(paramInt), paramObserver);
  }

  public synchronized void removeObserver(Observer paramObserver)
  {
    // Ids whose list becomes empty stay in the map and count as 0.
    this.observerMap.removeFromAll(paramObserver);
  }

  public void notifyObservers(Object source, int eventId, Object... params)
  {
    Observer[] observers;
    synchronized (this)
    {
      ArrayList localArrayList = this.observerMap.get(Integer.valueOf(eventId));
      if (localArrayList == null)
        return;
      observers = new Observer[localArrayList.size()];
      localArrayList.toArray(observers);
      if (observers == null)
        return;
    }
    // Observers are called outside the lock on a snapshot of the list.
    for (Observer observer : observers)
    {
      if (observer == null)
        continue;
      // An exception from one observer is logged and the rest are still called.
      try
      {
        observer.onEvent(source, eventId, params);
      }
      catch (Exception localException)
      {
        QZLog.e(TAG, localException.getMessage(), localException);
      }
    }
  }

  public void notifyObservers(int paramInt, Object... paramArrayOfObject)
  {
    // The source is null here.
    notifyObservers(null, paramInt, paramArrayOfObject);
  }
}
