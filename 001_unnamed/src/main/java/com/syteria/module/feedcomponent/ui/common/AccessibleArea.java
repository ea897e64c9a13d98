/*
 * Contract for an area that exposes a text description and a settable integer id.
 */
package com.syteria.module.feedcomponent.ui.common;

public abstract interface AccessibleArea
{
  public abstract String getDescription();

  public abstract int getAreaId();

  public abstract void setAreaId(int paramInt);
}
