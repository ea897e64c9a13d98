/*
 * Contract for an object driven by start, stop and repeated update calls that take a long value.
 */
package com.syteria.module.feedcomponent.ui;

public abstract interface ViewShell
{
  public abstract void update(long parmLong);
  
  public abstract void start();
  
  public abstract void stop();
}
