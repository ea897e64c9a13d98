package com.tencent.component.media.image.image;

import android.graphics.Bitmap;

/**
 * Called on the decoder thread for every frame, never on the caller's thread.
 */
public abstract interface GifStreamImage$Callback
{
  public abstract void onDecoded(Bitmap paramBitmap);
}
