package com.syteria.cover.ui;

/**
 * Told when a detail page's UI is ready to show.
 */
public abstract interface QZoneCoverWidgetDetail$OnUiLoadedListener
{
  public abstract void onUiLoaded();
}
