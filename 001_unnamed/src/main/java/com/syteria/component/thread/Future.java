package com.syteria.component.thread;

/**
 * A pending result that can be waited on, cancelled and polled.
 */
public abstract interface Future
{
  public abstract Object get();

  public abstract void cancel();

  public abstract boolean isDone();

  /** Blocks until the job is done; implementers write this or waitDone. */
  public default void await() {
    waitDone();
  }

  public default void waitDone() {
    get();
  }

  public abstract boolean isCancelled();
}
