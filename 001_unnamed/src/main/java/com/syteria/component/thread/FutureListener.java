package com.syteria.component.thread;

public abstract interface FutureListener
{
  /**
   * Called with the future once it finishes.
   */
  public default void onComplete(Future future) {
    onFutureDone(future);
  }

  /** The same call under the other name; implementers write one of the two. */
  public default void onFutureDone(Future future) {
    onComplete(future);
  }
}
