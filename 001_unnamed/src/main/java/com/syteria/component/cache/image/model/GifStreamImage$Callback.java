package com.syteria.component.cache.image.model;

import android.graphics.Bitmap;

/**
 * Listener given each decoded frame bitmap of a streaming GIF.
 */
public abstract interface GifStreamImage$Callback
{
  public abstract void onDecoded(Bitmap paramBitmap);
}
