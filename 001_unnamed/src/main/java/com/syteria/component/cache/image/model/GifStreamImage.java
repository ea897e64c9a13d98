package com.syteria.component.cache.image.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.GifStreamImageDrawable;
import com.syteria.component.thread.ThreadPool;
import com.syteria.util.image.DecodeUtils;

import java.util.ArrayList;

import unnamed.GifStreamDecodeCallback;

/**
 * GIF that is decoded while shown rather than held in memory; byte count and size come only from
 * the header bounds.
 */
public class GifStreamImage extends Image
{
  private static final int DEFAULT_BYTES_PER_PIXEL = 4;
  private final int width2;
  private final int height2;
  private final int byteCount;
  private final GifStreamImage$AsyncGifDecoder decoder;
  private final ArrayList callbacks = new ArrayList();

  // Lets the decode callback reach the private notifier
  public static void access$000(GifStreamImage paramGifStreamImage, Bitmap paramBitmap)
  {
    paramGifStreamImage.notifyCallbacks(paramBitmap);
  }

  public GifStreamImage(String paramString, float paramFloat)
  {
    // The decoder is made first but only starts when the first callback is added.
    this.decoder = new GifStreamImage$AsyncGifDecoder(paramString, paramFloat, new GifStreamDecodeCallback(this));
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    try
    {
      DecodeUtils.decodeBounds(ThreadPool.JOB_CONTEXT_STUB, paramString, localOptions);
    }
    catch (Throwable localThrowable)
    {
      // sizes are then computed from the unset bounds
    }
    // Sizes are divided by the scale, which is clamped to at least 1, e.g. 300 at scale 2 gives
    // 150.
    this.width2 = computeSize(localOptions.outWidth, paramFloat);
    this.height2 = computeSize(localOptions.outHeight, paramFloat);
    this.byteCount = computeBitmapSize(localOptions.outWidth, localOptions.outHeight, paramFloat);
  }

  public GifStreamImage(String paramString)
  {
    this(paramString, 1.0F);
  }

  @Override
  public int getByteCount()
  {
    return this.byteCount;
  }

  @Override
  public void recycle()
  {
    // Recycling stops decoding, after which isRecycled reflects whether the stream has ended.
    this.decoder.stop();
  }

  @Override
  public boolean isRecycled()
  {
    return !this.decoder.isActive();
  }

  @Override public Drawable createDrawable()
  {
    return new GifStreamImageDrawable(this);
  }

  public int getWidth()
  {
    return this.width2;
  }

  public int getHeight()
  {
    return this.height2;
  }

  /**
   * Duplicates are ignored; the first listener added starts the decoder.
   */
  public void addCallback(GifStreamImage$Callback paramCallback)
  {
    if (paramCallback != null)
      synchronized (this.callbacks)
      {
        if (!this.callbacks.contains(paramCallback))
        {
          boolean bool = this.callbacks.isEmpty();
          this.callbacks.add(paramCallback);
          if (bool)
            this.decoder.start();
        }
      }
  }

  public void removeCallback(GifStreamImage$Callback paramCallback)
  {
    if (paramCallback != null)
      synchronized (this.callbacks)
      {
        if (this.callbacks.contains(paramCallback))
        {
          // Stops decoding only when the last listener leaves.
          boolean bool = this.callbacks.isEmpty();
          this.callbacks.remove(paramCallback);
          if ((!bool) && (this.callbacks.isEmpty()))
            this.decoder.stop();
        }
      }
  }

  private void notifyCallbacks(Bitmap paramBitmap)
  {
    GifStreamImage$Callback[] arrayOfCallback = null;
    // Listeners are copied under the lock and called outside it, so a callback can add or remove
    // listeners without deadlock.
    synchronized (this.callbacks)
    {
      int i = this.callbacks.size();
      if (i > 0)
      {
        arrayOfCallback = new GifStreamImage$Callback[i];
        this.callbacks.toArray(arrayOfCallback);
      }
    }
    if (arrayOfCallback != null)
      for (int j = 0; j < arrayOfCallback.length; j++)
        if (arrayOfCallback[j] != null)
          arrayOfCallback[j].onDecoded(paramBitmap);
  }

  private static int computeSize(int paramInt, float paramFloat)
  {
    float f2 = paramFloat < 1.0F ? 1.0F : paramFloat;
    return (int)(0.5F + paramInt / f2);
  }

  /**
   * Estimate at 4 bytes per pixel of the scaled size, e.g. 200x100 at scale 2 gives 100*50*4 =
   * 20000; any dimension of 0 or less gives 0.
   */
  private static int computeBitmapSize(int paramInt1, int paramInt2, float paramFloat)
  {
    float f = paramFloat;
    if (f < 1.0F)
      f = 1.0F;
    int i = 0;
    if (paramInt1 > 0)
      i = (int)(paramInt1 / f + 0.5F);
    int j = 0;
    if (paramInt2 > 0)
      j = (int)(paramInt2 / f + 0.5F);
    if ((i > 0) && (j > 0))
      return i * j * DEFAULT_BYTES_PER_PIXEL;
    return 0;
  }
}
