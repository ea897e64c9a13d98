package com.syteria.cover.ui;

/**
 * Callback told when a preview image has finished loading.
 */
public abstract interface QZoneCoverPreviewItemView$ImageLoadLenstener
{
  public abstract void onLoadComplete();
}
