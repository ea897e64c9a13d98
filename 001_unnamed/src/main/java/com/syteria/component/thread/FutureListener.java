package com.syteria.component.thread;

public abstract interface FutureListener
{
  /**
   * Called with the future once it finishes.
   */
  public abstract void onComplete(Future future);
}
