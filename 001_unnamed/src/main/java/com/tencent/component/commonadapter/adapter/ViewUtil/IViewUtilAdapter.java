/*
 * Declares the screen queries (size, density and dp-to-pixel conversion) that each view-util
 * implementation must supply.
 */
package com.tencent.component.commonadapter.adapter.ViewUtil;

public interface IViewUtilAdapter
{
  public abstract float getDensity();

  public abstract int getScreenWidth();

  public abstract int convertDpToPx(float paramFloat);

  public abstract int getScreenHeight();
}
