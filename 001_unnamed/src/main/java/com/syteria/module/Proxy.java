package com.syteria.module;

public abstract class Proxy
{
  private static final String TAG = "Proxy";
  private Module module;

  public abstract Object getData();

  public abstract Object getExtra();

  /**
   * Default name is null; subclasses override it.
   */
  public String getName()
  {
    return null;
  }

  protected Module getModule()
  {
    return this.module;
  }
}
