package com.syteria.component.cache.image.model;

import android.graphics.Bitmap;

/**
 * Receives each frame bitmap as the background decoder produces it.
 */
public interface GifStreamImage$AsyncGifDecoder$DecodeCallback
{
  public abstract void onDecoded(Bitmap paramBitmap);
}
