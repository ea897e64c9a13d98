/*
 * Streams a GIF frame by frame instead of holding every frame: an AsyncGifDecoder pulls one frame
 * at a time on its own handler thread and pushes each bitmap to the registered Callbacks. Adding
 * the first callback starts the decode loop and removing the last one stops it, so decoding runs
 * only while something listens. Width, height and byte count are estimated once in the constructor
 * from the file's bounds and the scale, not from decoded frames. The callback list is shared
 * across threads and guarded by locking on the list itself.
 */
package com.syteria.component.cache.image.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.GifStreamImageDrawable;
import com.syteria.component.thread.ThreadPool;
import com.syteria.util.image.DecodeUtils;

import java.util.ArrayList;

import unnamed.GifStreamDecodeCallback;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import com.syteria.util.AssertUtil;
import com.syteria.util.QZLog;
import com.syteria.util.image.GifStreamDecoder;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.DecoderHandler;

public class GifStreamImage extends Image
{
  /**
   * Assumes four bytes per pixel, as in ARGB_8888, when estimating the byte count.
   */
  private static final int DEFAULT_BYTES_PER_PIXEL = 4;
  private final int width2;
  private final int height2;
  /**
   * A fixed estimate for one scaled frame, so the cache sees a steady size while frames change.
   */
  private final int byteCount;
  private final GifStreamImage.AsyncGifDecoder decoder;
  /**
   * Raw list of Callback objects; duplicates and null are never added.
   */
  private final ArrayList callbacks = new ArrayList();

  // Lets the decode callback reach the private notifier
  public static void notifyCallbacks(GifStreamImage paramGifStreamImage, Bitmap paramBitmap)
  {
    paramGifStreamImage.notifyCallbacks(paramBitmap);
  }

  public GifStreamImage(String paramString, float paramFloat)
  {
    // The decoder is created first but not started; decoding begins only when addCallback
    // registers the first callback.
    this.decoder = new GifStreamImage.AsyncGifDecoder(paramString, paramFloat, new GifStreamDecodeCallback(this));
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    try
    {
      DecodeUtils.decodeBounds(ThreadPool.DEFAULT_JOB_CONTEXT, paramString, localOptions);
    }
    catch (Throwable localThrowable)
    {
      // sizes are then computed from the unset bounds
    }
    // Example: a 101-pixel-wide GIF at scale 2 gives a width of 51.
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
    // Stopping ends the decode thread; a later addCallback on an empty list calls start again.
    this.decoder.stop();
  }

  @Override
  public boolean isRecycled()
  {
    // Depends only on the decoder's ended flag, which decodeFrame sets when it gets no frame.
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

  public void addCallback(GifStreamImage.Callback callback)
  {
    if (callback != null)
      synchronized (this.callbacks)
      {
        if (!this.callbacks.contains(callback))
        {
          // Only the change from empty to one callback starts the decoder; further callbacks share
          // the same decode loop.
          boolean wasEmpty = this.callbacks.isEmpty();
          this.callbacks.add(callback);
          if (wasEmpty)
            this.decoder.start();
        }
      }
  }

  public void removeCallback(GifStreamImage.Callback callback)
  {
    if (callback != null)
      synchronized (this.callbacks)
      {
        if (this.callbacks.contains(callback))
        {
          boolean wasEmpty = this.callbacks.isEmpty();
          this.callbacks.remove(callback);
          // Only the removal that leaves the list empty stops the decoder.
          if ((!wasEmpty) && (this.callbacks.isEmpty()))
            this.decoder.stop();
        }
      }
  }

  private void notifyCallbacks(Bitmap bitmap)
  {
    // The callbacks are copied under the lock and called after releasing it, so a callback may add
    // or remove callbacks without changing the loop and without blocking other threads on the
    // lock.
    GifStreamImage.Callback[] snapshot = null;
    synchronized (this.callbacks)
    {
      int i = this.callbacks.size();
      if (i > 0)
      {
        snapshot = new GifStreamImage.Callback[i];
        this.callbacks.toArray(snapshot);
      }
    }
    if (snapshot != null)
      for (int j = 0; j < snapshot.length; j++)
        if (snapshot[j] != null)
          snapshot[j].onDecoded(bitmap);
  }

  private static int computeSize(int paramInt, float paramFloat)
  {
    // A scale below 1 is clamped to 1, so the size never grows; for example 100 at scale 0.5 stays
    // 100, and 101 at scale 2 becomes (int)(50.5 + 0.5) = 51.
    float f2 = paramFloat < 1.0F ? 1.0F : paramFloat;
    return (int)(0.5F + paramInt / f2);
  }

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
    // Returns 0 unless both scaled sides are positive. Example: 101x50 at scale 2 gives 51 and
    // (int)(25 + 0.5) = 25, so 51 * 25 * 4 = 5100 bytes.
    if ((i > 0) && (j > 0))
      return i * j * DEFAULT_BYTES_PER_PIXEL;
    return 0;
  }

    /**
     * Runs the frame loop: each decode message decodes one frame, reports it, and posts the next
     * decode after that frame's delay, all on a dedicated HandlerThread created on demand. A quit
     * message releases the stream decoder and ends the thread's looper.
     */
    public final static class AsyncGifDecoder
    {
      private static final int MSG_DECODE = 0;
      private static final int MSG_QUIT = 1;
      /**
       * Taken off each wait on top of the decode time, so a frame is decoded slightly before it is
       * due.
       */
      private static final long DELAY_ADJUST_MS = 5L;
      private static final AtomicInteger threadCounter = new AtomicInteger(0);
      private final String source;
      private final float scale;
      private final GifStreamDecoder decoder;
      private final GifStreamImage.AsyncGifDecoder.DecodeCallback callback;
      /**
       * Set by decodeFrame when it gets no frame, after which the loop stops rescheduling.
       */
      private boolean ended = false;
      /**
       * Null while no decode thread is running; start, stop and scheduleDecode change it only
       * under this object's lock.
       */
      private Handler handler;

      /**
       * Gives code outside this class a way to route a Message into the private handleMessage.
       */
      public static boolean dispatchMessage(GifStreamImage.AsyncGifDecoder paramAsyncGifDecoder, Handler paramHandler, Message paramMessage)
      {
        return paramAsyncGifDecoder.handleMessage(paramHandler, paramMessage);
      }

      /**
       * When the flag is true, the first frame is decoded on the calling thread and reported right
       * away, and the thread loop starts with the next frame.
       */
      public AsyncGifDecoder(String source, float scale, GifStreamImage.AsyncGifDecoder.DecodeCallback callback, boolean paramBoolean)
      {
        AssertUtil.assertTrue(!isNullOrEmpty(source));

        this.source = source;
        this.scale = scale;
        this.callback = callback;
        this.decoder = new GifStreamDecoder(this.source);
        if (paramBoolean)
        {
          long l1 = SystemClock.uptimeMillis();
          GifStreamDecoder.GifFrame localGifFrame = decodeFrame();
          long l2 = SystemClock.uptimeMillis() - l1;
          if (localGifFrame != null)
          {
            notifyCallback(localGifFrame.bitmap);
            // Example: a 100 ms frame that took 20 ms to decode schedules the next decode in 100 -
            // 20 - 5 = 75 ms.
            scheduleDecode(localGifFrame.delay - l2 - DELAY_ADJUST_MS);
          }
        }
      }

      public AsyncGifDecoder(String paramString, float paramFloat, GifStreamImage.AsyncGifDecoder.DecodeCallback paramDecodeCallback)
      {
        this(paramString, paramFloat, paramDecodeCallback, false);
      }

      public synchronized void start()
      {
        // Starting while a handler exists does nothing, so repeated calls never run two decode
        // loops.
        if (this.handler == null)
          scheduleDecode(0L);
      }

      public synchronized void stop()
      {
        if (this.handler != null)
        {
          // Pending decodes are dropped so that only the quit message is left to run.
          this.handler.removeMessages(MSG_DECODE);
          this.handler.removeMessages(MSG_QUIT);
          this.handler.sendEmptyMessage(MSG_QUIT);
          // Clearing the handler means a later start creates a fresh thread rather than posting to
          // the one that is quitting.
          this.handler = null;
        }
      }

      private synchronized void scheduleDecode(long paramLong)
      {
        // Each new handler gets a new thread named with a rising counter, such as decode-0 and
        // then decode-1.
        if (this.handler == null)
          this.handler = createHandler("decode-" + threadCounter.getAndIncrement());
        this.handler.sendEmptyMessageDelayed(MSG_DECODE, paramLong);
      }

      public boolean isActive()
      {
        return !this.ended;
      }

      private boolean handleMessage(Handler paramHandler, Message paramMessage)
      {
        switch (paramMessage.what)
        {
        default:
          return true;
        case MSG_DECODE:
          long l1 = SystemClock.uptimeMillis();
          GifStreamDecoder.GifFrame localGifFrame = decodeFrame();
          long l2 = SystemClock.uptimeMillis() - l1;
          if (localGifFrame != null)
          {
            notifyCallback(localGifFrame.bitmap);
            // frames without a delay are shown for 100 ms
            int i = localGifFrame.delay == 0 ? 100 : localGifFrame.delay;
            // Example: a 40 ms frame decoded in 12 ms posts the next decode in 23 ms; a negative
            // result is treated by Handler as no delay, so slow decodes run back to back.
            paramHandler.sendEmptyMessageDelayed(MSG_DECODE, i - l2 - DELAY_ADJUST_MS);
          }
          // With no frame, nothing is posted and the loop ends while the thread stays alive until
          // stop sends the quit message.
          break;
        case MSG_QUIT:
          releaseDecoder();
          Looper localLooper = paramHandler.getLooper();
          if (localLooper != null)
            localLooper.quit();
          break;
        }
        return true;
      }

      private GifStreamDecoder.GifFrame decodeFrame()
      {
        Object frame = null;
        try
        {
          // Locking on the stream decoder keeps releaseDecoder from freeing it while a frame is
          // being read.
          synchronized (this.decoder)
          {
            GifStreamDecoder.GifFrame localGifFrame2 = this.decoder.nextFrame();
            frame = localGifFrame2;
          }
          float f = this.scale;
          // Only scales above 1 shrink the frame; for example, a 300-pixel side at scale 2 becomes
          // (int)(150 + 0.5) = 150.
          if ((frame != null) && (((GifStreamDecoder.GifFrame)frame).bitmap != null) && (f > 1.0F))
          {
            int i = (int)(0.5F + ((GifStreamDecoder.GifFrame)frame).bitmap.getWidth() / f);
            int j = (int)(0.5F + ((GifStreamDecoder.GifFrame)frame).bitmap.getHeight() / f);
            Bitmap localBitmap = Bitmap.createScaledBitmap(((GifStreamDecoder.GifFrame)frame).bitmap, i, j, false);
            // A new GifFrame is built only when scaling returned a different bitmap, and it keeps
            // the original delay.
            if ((localBitmap != null) && (localBitmap != ((GifStreamDecoder.GifFrame)frame).bitmap))
              frame = new GifStreamDecoder.GifFrame(localBitmap, ((GifStreamDecoder.GifFrame)frame).delay);
          }
        }
        catch (Throwable localThrowable)
        {
          QZLog.e(localThrowable);
        }
        // Any failure is logged and leaves frame as it was, so an exception before a frame is read
        // ends the stream here.
        if ((frame != null) && (((GifStreamDecoder.GifFrame)frame).bitmap != null))
          ((GifStreamDecoder.GifFrame)frame).bitmap.setDensity(160);
        else
          this.ended = true;
        return (GifStreamDecoder.GifFrame)frame;
      }

      private void releaseDecoder()
      {
        synchronized (this.decoder)
        {
          this.decoder.release();
          return;
        }
      }

      private void notifyCallback(Bitmap paramBitmap)
      {
        if ((paramBitmap != null) && (this.callback != null))
          this.callback.onDecoded(paramBitmap);
      }

      private Handler createHandler(String paramString)
      {
        // Priority 10 is Android's background thread priority, so decoding yields to the UI
        // thread.
        HandlerThread localHandlerThread = new HandlerThread(paramString, 10);
        localHandlerThread.start();
        return new DecoderHandler(this, localHandlerThread.getLooper());
      }

      private static boolean isNullOrEmpty(String paramString)
      {
        return (paramString == null) || (paramString.length() == 0);
      }

        /**
         * Receives each frame bitmap that notifyCallback passes on; null bitmaps are never
         * delivered.
         */
        public interface DecodeCallback
        {
          public abstract void onDecoded(Bitmap paramBitmap);
        }
    }

    /**
     * notifyCallbacks calls onDecoded on each registered callback with the bitmap of the newest
     * frame.
     */
    public abstract interface Callback
    {
      /** Implementers write onDecoded, onNewFrame or onFrame; each forwards to the next. */
      public default void onDecoded(Bitmap paramBitmap)
      {
        onNewFrame(paramBitmap);
      }

      public default void onNewFrame(Bitmap paramBitmap)
      {
        onFrame(paramBitmap);
      }

      public default void onFrame(Bitmap paramBitmap)
      {
        onDecoded(paramBitmap);
      }
    }
}
