/*
 * Interface with two getters returning plain Object values, so callers must cast them.
 */
package com.syteria.module;

public abstract interface IProxy
{
  public abstract Object getServiceInterface();

  public abstract Object getUiInterface();
}
