package com.tencent.component.media.image.image;

import android.graphics.Bitmap;

/**
 * Receives each decoded bitmap on the decoder thread.
 */
public abstract interface GifStreamImage$AsyncGifDecoder$DecodeCallback
{
  public abstract void onDecoded(Bitmap paramBitmap);
}
