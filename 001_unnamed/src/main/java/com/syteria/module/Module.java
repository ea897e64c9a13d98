package com.syteria.module;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Base for modules exposed through Proxy; each subclass supplies its own version and name.
 */
public abstract class Module<T, C> extends Proxy<T, C>
{
  public Module()
  {
    // Touches MobileQQ so its class is loaded when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public abstract int getVersion();

  public abstract String getName();

  /** A module is its own proxy: it hands out its own UI and service objects. */
  @Override
  protected Module getModule()
  {
    return this;
  }
}
