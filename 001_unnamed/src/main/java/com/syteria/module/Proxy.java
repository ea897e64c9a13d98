package com.syteria.module;

import android.util.Log;

/**
 * The way into a component module: the module is named by class (getModuleClassName or
 * getModuleName), made on first use, and its UI and service objects are handed out through
 * getUiInterface and getServiceInterface. A Module is its own proxy.
 */
public abstract class Proxy<U, S> implements IProxy
{
  private static final String TAG = "Proxy";
  private volatile Module module;

  /** The service object of the module (the same as getServiceInterface). */
  public Object getData()
  {
    return getServiceInterface();
  }

  /** The UI object of the module (the same as getUiInterface). */
  public Object getExtra()
  {
    return getUiInterface();
  }

  /**
   * Default name is null; subclasses override it.
   */
  public String getName()
  {
    return null;
  }

  /** The module's class name; subclasses write this or getModuleName. */
  public String getModuleClassName()
  {
    return getModuleName();
  }

  public String getModuleName()
  {
    return null;
  }

  /** The module, made on first use; null when no module class is named or it cannot be made. */
  protected Module getModule()
  {
    if (this.module == null)
    {
      synchronized (this)
      {
        if (this.module == null)
        {
          String name = getModuleClassName();
          if (name == null)
            return null;
          try
          {
            this.module = (Module) Class.forName(name).newInstance();
          }
          catch (Exception e)
          {
            Log.e(TAG, "cannot make module " + name, e);
            return null;
          }
        }
      }
    }
    return this.module;
  }

  @SuppressWarnings("unchecked")
  @Override
  public U getUiInterface()
  {
    Module m = getModule();
    return m == null || m == this ? null : (U) m.getUiInterface();
  }

  @SuppressWarnings("unchecked")
  @Override
  public S getServiceInterface()
  {
    Module m = getModule();
    return m == null || m == this ? null : (S) m.getServiceInterface();
  }
}
