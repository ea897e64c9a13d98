/*
 * Lazily creates one shared alternate and one shared default AreaLayoutParamsBase, using
 * double-checked locking on this class so that concurrent first calls build each instance at most
 * once.
 */
package com.syteria.feed.ui.comment;

import unnamed.AltAreaLayoutParams;
import unnamed.DefaultAreaLayoutParams;

public class AreaLayoutParams
{
  /**
   * volatile lets the unlocked null check see a fully constructed instance published by another
   * thread.
   */
  private static volatile AreaLayoutParamsBase altParams;
  private static volatile AreaLayoutParamsBase defaultParams;

  public static AreaLayoutParamsBase getAltParams()
  {
    if (altParams == null)
    {
      synchronized (AreaLayoutParams.class)
      {
        if (altParams == null)
          altParams = new AltAreaLayoutParams();
      }
    }
    return altParams;
  }

  public static AreaLayoutParamsBase getDefaultParams()
  {
    if (defaultParams == null)
    {
      synchronized (AreaLayoutParams.class)
      {
        if (defaultParams == null)
          defaultParams = new DefaultAreaLayoutParams();
      }
    }
    return defaultParams;
  }
}
