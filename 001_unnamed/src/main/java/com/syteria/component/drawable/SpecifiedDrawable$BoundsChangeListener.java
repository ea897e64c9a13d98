package com.syteria.component.drawable;

/**
 * Told when a SpecifiedDrawable first gets non-empty bounds.
 */
public abstract interface SpecifiedDrawable$BoundsChangeListener
{
  public abstract void onBoundsChanged(SpecifiedDrawable drawable);
}
