package com.syteria.module.feedcomponent.ui;

/**
 * Creates new pooled objects and clears one before it goes back into the pool.
 */
public interface Bullet$ObjectPool$ObjectPoolFactory
{
  public abstract Object create();

  public abstract void reset(Object paramObject);
}
