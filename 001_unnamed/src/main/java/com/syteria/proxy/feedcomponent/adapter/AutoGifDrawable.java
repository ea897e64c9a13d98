/*
 * Loads an animated image through the shared ImageLoader as a streaming GIF and draws its current
 * frame onto a caller's canvas, with optional rounded corners. Instances come from a static pool
 * through obtain and go back to it in recycle. start or startWithListener begins the load; the
 * drawable either comes straight back from loadImage or arrives later in ImageLoadListenerAdapter,
 * and both paths install a GifFrameCallback to receive decoded frames. Each frame message sets
 * frameReady and invalidates through drawableCallback, and draw paints nothing until that flag is
 * set. The caller's AutoGifCallback is checked on every frame, and an inactive one makes the
 * animation hide and stop.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageable;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.GifStreamImageDrawable;

import java.util.LinkedList;

import mqq.app.MobileQQ;

import unnamed.AutoGifDrawableCallback;

public class AutoGifDrawable
{
  private static String TAG = "AutoGifDrawable";
  /**
   * Created on the first obtain. recycle appends instances at the tail and obtain polls the head,
   * so reuse is first in, first out.
   */
  private static LinkedList<AutoGifDrawable> pool;
  Context context;
  public AutoGifCallback callback;
  GifDownloadCallBackListener downloadListener;
  GifStreamImageDrawable gifDrawable;
  ImageLoadListenerAdapter imageLoadListener;
  /**
   * Set by a frame message or setFrameReady and cleared by recycle; while it is false, draw
   * returns false and paints nothing, even when gifDrawable is already set.
   */
  private boolean frameReady;
  /**
   * Corner radius for the clip in draw, where 0 means no clipping. recycle does not reset it, so a
   * pooled instance keeps the previous radius until setRadius is called again.
   */
  private float radius;
  private Path clipPath;
  /**
   * Reused on every rounded draw instead of allocating a rectangle per frame; clipPath is created
   * lazily on the first rounded draw for the same reason.
   */
  private RectF clipRect;
  /**
   * Created once per instance and kept across recycles. It is set as the GIF drawable's callback,
   * and handleMessage only marks a frame ready while it is non-null.
   */
  private Drawable.Callback drawableCallback;

  private AutoGifDrawable()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.imageLoadListener = new ImageLoadListenerAdapter();
    this.clipRect = new RectF();
    this.drawableCallback = new AutoGifDrawableCallback(this);
  }

  /** The drawable callback, for the frame callbacks outside this class. */
  public static Drawable.Callback getDrawableCallback(AutoGifDrawable drawable)
  {
    return drawable.drawableCallback;
  }

  /** Marks whether a decoded frame is ready to draw. */
  public static void setFrameReady(AutoGifDrawable drawable, boolean ready)
  {
    drawable.frameReady = ready;
  }

  public void setRadius(float radius)
  {
    this.radius = radius;
  }

  /**
   * Returns the oldest pooled instance when there is one, otherwise a new one; a reused instance
   * has had its drawable, callbacks, context and frame flag cleared by recycle.
   */
  public static AutoGifDrawable obtain()
  {
    if (pool == null) {
      pool = new LinkedList();
    }
    AutoGifDrawable localAutoGifDrawable = pool.poll();
    if (localAutoGifDrawable == null) {
      localAutoGifDrawable = new AutoGifDrawable();
    }
    return localAutoGifDrawable;
  }

  /**
   * Returns without doing anything when url or context is null. The caller's options go through
   * copyOf, or fresh options are obtained, and useGifStream is set on the result before loading.
   */
  public void start(String url, ImageLoader.Options paramOptions, Context context, AutoGifCallback callback)
  {
    if ((url == null) || (context == null)) {
      return;
    }
    ImageLoader.Options localOptions;
    if (paramOptions != null)
      localOptions = ImageLoader.Options.copyOf(paramOptions);
    else
      localOptions = ImageLoader.Options.obtain();
    localOptions.useGifStream = true;
    localOptions.useGifStream = true;
    localOptions.useGifStream = true;
    this.context = context;
    this.callback = callback;
    // A GifStreamImageDrawable returned here is wired up at once. Any other result leaves
    // gifDrawable unchanged, and onImageLoaded performs the same wiring when the loader reports
    // the image later.
    Drawable localDrawable = ImageLoader.getInstance().loadImage(url, this.imageLoadListener, localOptions);
    if ((localDrawable instanceof GifStreamImageDrawable))
    {
      this.gifDrawable = ((GifStreamImageDrawable)localDrawable);
      // replaceCallback sends decoded frames to GifFrameCallback.handleMessage; setCallback routes
      // the drawable's invalidations to drawableCallback.
      this.gifDrawable.replaceCallback(new GifFrameCallback(this.gifDrawable));
      this.gifDrawable.setCallback(this.drawableCallback);
    }
  }

  /**
   * Works like start but also stores downloadListener, which the adapter uses to forward start,
   * progress, failure and success events. When the drawable comes back at once and the callback is
   * an AsyncImageable, success is reported right away rather than waiting for onImageLoaded.
   */
  public void startWithListener(String url, ImageLoader.Options paramOptions, Context context, AutoGifCallback paramAutoGifCallback, GifDownloadCallBackListener downloadListener)
  {
    if ((url == null) || (context == null)) {
      return;
    }
    ImageLoader.Options localOptions;
    if (paramOptions != null)
      localOptions = ImageLoader.Options.copyOf(paramOptions);
    else
      localOptions = ImageLoader.Options.obtain();
    localOptions.useGifStream = true;
    localOptions.useGifStream = true;
    localOptions.useGifStream = true;
    this.context = context;
    this.callback = paramAutoGifCallback;
    this.downloadListener = downloadListener;
    Drawable localDrawable = ImageLoader.getInstance().loadImage(url, this.imageLoadListener, localOptions);
    if ((localDrawable instanceof GifStreamImageDrawable))
    {
      this.gifDrawable = ((GifStreamImageDrawable)localDrawable);
      this.gifDrawable.replaceCallback(new GifFrameCallback(this.gifDrawable));
      this.gifDrawable.setCallback(this.drawableCallback);
      if ((paramAutoGifCallback instanceof AsyncImageable))
        downloadListener.onDownloadSuccess(url, localDrawable, paramOptions);
    }
  }

  public GifStreamImageDrawable getGifDrawable()
  {
    return this.gifDrawable;
  }

  public void show()
  {
    if (this.gifDrawable != null)
      this.gifDrawable.setVisible(true, false);
  }

  /**
   * Keeps gifDrawable, so show can make it visible again later; show only changes visibility and
   * does not call start on the drawable.
   */
  public void hide()
  {
    if (this.gifDrawable != null)
    {
      this.gifDrawable.setVisible(false, false);
      this.gifDrawable.stop();
    }
  }

  /**
   * Stops and detaches the drawable, puts this instance back in the pool, then clears callback,
   * context and the frame flag. Because the constructor is private and obtain creates the pool,
   * pool is non-null for any instance that reaches this point.
   */
  public void recycle()
  {
    if (this.gifDrawable != null)
    {
      this.gifDrawable.setVisible(false, false);
      this.gifDrawable.stop();
      // Removing the frame callback keeps frame messages from reaching this instance once it sits
      // in the pool.
      this.gifDrawable.replaceCallback(null);
      this.downloadListener = null;
      this.gifDrawable = null;
    }
    if (pool != null)
      pool.offer(this);
    this.callback = null;
    this.context = null;
    this.frameReady = false;
    // Replacing the adapter makes a load still in flight fail the identity check in onImageLoaded,
    // so its drawable is not attached to the reused instance.
    this.imageLoadListener = new ImageLoadListenerAdapter();
  }

  /**
   * Returns true only when gifDrawable is set and frameReady is true. Bounds are reset to width by
   * height on every call; for example width 200, height 100 and radius 12 clip to a 200 by 100
   * rectangle with 12-pixel rounded corners.
   */
  public boolean draw(Canvas paramCanvas, int width, int height)
  {
    boolean drawn = false;
    if ((this.gifDrawable != null) && (this.frameReady))
    {
      this.gifDrawable.setBounds(0, 0, width, height);
      if (this.radius != 0.0F)
      {
        if (this.clipPath == null)
          this.clipPath = new Path();
        // save comes before the try, so restore below always has a matching save even when
        // clipPath throws, and the clip does not carry over to later drawing on the same canvas.
        paramCanvas.save();
        try
        {
          Path localPath = this.clipPath;
          RectF localRectF = this.clipRect;
          localRectF.set(0.0F, 0.0F, width, height);
          localPath.reset();
          localPath.addRoundRect(localRectF, this.radius, this.radius, Path.Direction.CW);
          paramCanvas.clipPath(localPath);
        }
        catch (UnsupportedOperationException localUnsupportedOperationException)
        {
          // the canvas cannot clip to a path; draw without rounded corners
        }
        this.gifDrawable.draw(paramCanvas);
        paramCanvas.restore();
        drawn = true;
      }
      else
      {
        this.gifDrawable.draw(paramCanvas);
        drawn = true;
      }
    }
    return drawn;
  }

  public static abstract interface AutoGifCallback
  {
    public abstract boolean isActive();

    public abstract void onGifEnd();
  }

  public static abstract interface GifDownloadCallBackListener
  {
    public abstract void onDownloadFailed(String url, ImageLoader.Options options);

    public abstract void onDownloadProgress(String url, float progress, ImageLoader.Options options);

    public abstract void onDownloadStart(String url, ImageLoader.Options options);

    public abstract void onDownloadSuccess(String url, Drawable drawable, ImageLoader.Options options);
  }

  class GifFrameCallback extends GifStreamImageDrawable.WeakCallback
  {
    public GifFrameCallback(GifStreamImageDrawable paramGifStreamImageDrawable)
    {
      super(paramGifStreamImageDrawable);
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    /**
     * Only message code 0 is handled, with a frame bitmap in obj; every other code is consumed
     * without action, and true is returned in all cases. An inactive owner hides and stops the
     * animation instead of taking the frame. A null or already recycled bitmap is skipped and
     * frameReady is left unchanged.
     */
    public boolean handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case 0:
        if ((AutoGifDrawable.this.callback != null) && (!AutoGifDrawable.this.callback.isActive()))
        {
          AutoGifDrawable.this.hide();
          break;
        }
        GifStreamImageDrawable localGifStreamImageDrawable = getGifDrawable();
        Bitmap localBitmap = (Bitmap)msg.obj;
        if ((localGifStreamImageDrawable != null) && (localBitmap != null) && (!localBitmap.isRecycled()))
        {
          localGifStreamImageDrawable.setBitmap(localBitmap);
          if (AutoGifDrawable.this.drawableCallback != null)
          {
            AutoGifDrawable.this.frameReady = true;
            AutoGifDrawable.this.drawableCallback.invalidateDrawable(localGifStreamImageDrawable);
          }
        }
        break;
      default:
        break;
      }
      return true;
    }
  }

  /**
   * Forwards loader events to downloadListener; when no listener is set, start, progress and
   * failure events are dropped.
   */
  class ImageLoadListenerAdapter
    implements ImageLoader.ImageLoadListener
  {
    private ImageLoadListenerAdapter()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
    {
      // The identity check ignores a listener that recycle has already replaced, so an old load
      // finishing late cannot attach its drawable to a reused instance.
      if ((drawable != null) && ((drawable instanceof GifStreamImageDrawable)) && (AutoGifDrawable.this.imageLoadListener == this))
      {
        AutoGifDrawable.this.gifDrawable = ((GifStreamImageDrawable)drawable);
        AutoGifDrawable.this.gifDrawable.replaceCallback(new GifFrameCallback(AutoGifDrawable.this.gifDrawable));
        AutoGifDrawable.this.gifDrawable.setCallback(AutoGifDrawable.this.drawableCallback);
        // Success is reported here only when a download listener is set and the owner callback is
        // an AsyncImageable; otherwise the drawable is still wired up silently.
        if ((AutoGifDrawable.this.downloadListener != null) && (AutoGifDrawable.this.callback != null) && ((AutoGifDrawable.this.callback instanceof AsyncImageable)))
          AutoGifDrawable.this.downloadListener.onDownloadSuccess(url, drawable, options);
      }
    }

    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options)
    {
      if (AutoGifDrawable.this.downloadListener != null)
        AutoGifDrawable.this.downloadListener.onDownloadProgress(url, progress, options);
    }

    @Override
    public void onImageStarted(String url, ImageLoader.Options options)
    {
      if (AutoGifDrawable.this.downloadListener != null)
        AutoGifDrawable.this.downloadListener.onDownloadStart(url, options);
    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options)
    {
      if (AutoGifDrawable.this.downloadListener != null)
        AutoGifDrawable.this.downloadListener.onDownloadFailed(url, options);
    }
  }
}
