package com.syteria.component.thread;

/**
 * A pending result that can be waited on, cancelled and polled.
 */
public abstract interface Future
{
  public abstract Object get();

  public abstract void cancel();

  public abstract boolean isDone();

  public abstract void await();

  public abstract boolean isCancelled();
}
