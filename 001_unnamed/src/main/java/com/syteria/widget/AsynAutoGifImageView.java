/*
 * Shows an animated GIF on top of the async image view. setAsynGifImage obtains an AutoGifDrawable
 * and starts loading the URL, unless that same URL is already loaded. onDraw lets the drawable
 * paint and falls back to the normal image when there is none or drawGif returns false. Auto-play
 * depends on the callback's canDisplay. The pause, start and visibility-based resume calls hide or
 * show the drawable.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.AutoGifDrawable;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class AsynAutoGifImageView extends AsyncImageView
  implements AutoGifDrawable.AutoGifCallback
{
  /**
   * Fixed when the class loads; at density 2 it is 150px, and it serves as the top margin in
   * resumeGifIfVisible.
   */
  static int maxGifHeight = (int)(75.0F * ViewUtils.getDensity());
  private static final String TAG = "AsynAutoGifImageView";
  private AsynAutoGifImageViewCallback callback;
  private AutoGifDrawable gifDrawable;
  /**
   * releaseGif leaves this set, so the null drawable check below is what lets the same URL load
   * again.
   */
  public String gifUrl;

  public AsynAutoGifImageView(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public AsynAutoGifImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public AsynAutoGifImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public void setAsynGifImage(String url, AsynAutoGifImageViewCallback callback, AutoGifDrawable.GifDownloadCallBackListener listener)
  {
    if (url == null)
      releaseGif();
    else if ((this.gifUrl == null) || (!this.gifUrl.equals(url)) || (this.gifDrawable == null))
    {
      // The old drawable is recycled before the new one replaces it, and the callback is swapped
      // along with it.
      releaseGif();
      this.gifUrl = url;
      this.callback = callback;
      this.gifDrawable = AutoGifDrawable.obtain();
      ImageLoader.Options options = getLoadOptions();
      this.gifDrawable.loadGif(url, options, getContext(), this, listener);
    }
  }

  public void setAsynGifImage(String url, AsynAutoGifImageViewCallback callback)
  {
    if (url == null)
      releaseGif();
    else if ((this.gifUrl == null) || (!this.gifUrl.equals(url)) || (this.gifDrawable == null))
    {
      // Same steps as the overload above, but no download listener is passed to loadGif.
      releaseGif();
      this.gifUrl = url;
      this.callback = callback;
      this.gifDrawable = AutoGifDrawable.obtain();
      ImageLoader.Options options = getLoadOptions();
      this.gifDrawable.loadGif(url, options, getContext(), this);
    }
  }

  @Override
  public boolean shouldAutoPlay()
  {
    // Also false after releaseGif, which clears the callback.
    return (this.callback != null) && (this.callback.canDisplay());
  }

  @Override
  public void onGifDisplayed()
  {
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    if ((this.gifDrawable == null) || (!this.gifDrawable.drawGif(canvas, getWidth(), getHeight())))
      super.onDraw(canvas);
  }

  public void pauseGif()
  {
    if (this.gifDrawable != null)
      this.gifDrawable.hide();
  }

  public void releaseGif()
  {
    if (this.gifDrawable != null)
    {
      this.gifDrawable.recycle();
      this.gifDrawable = null;
      this.callback = null;
    }
  }

  public void resumeGifIfVisible()
  {
    int[] location = new int[2];
    getLocationOnScreen(location);
    int height = getHeight();
    int top = location[1];
    // The halves use integer division. E.g. with maxGifHeight 150, a 200px view and a 1920px
    // screen, the view's top must be greater than 50 and less than 1820 for the GIF to show.
    int visibleAtTop = maxGifHeight - top < height * 1 / 2 ? 1 : 0;
    int visibleAtBottom = BaseConfig.getScreenHeight() - top <= height * 1 / 2 ? 0 : 1;
    if ((this.gifDrawable != null) && (visibleAtTop != 0) && (visibleAtBottom != 0))
      this.gifDrawable.show();
  }

  public void startGif()
  {
    // Unlike resumeGifIfVisible, this shows the GIF wherever the view sits on screen.
    if (this.gifDrawable != null)
      this.gifDrawable.show();
  }

  public AutoGifDrawable getGifDrawable()
  {
    return this.gifDrawable;
  }

  /**
   * Consulted by shouldAutoPlay and set back to null whenever the GIF is released.
   */
  public static abstract interface AsynAutoGifImageViewCallback
  {
    public abstract boolean canDisplay();
  }

  /** Stops the animation where it is (same as pauseGif). */
  public void stopGif()
  {
    pauseGif();
  }

  /** Lets go of the animation and of the picture shown. */
  public void releaseImage()
  {
    releaseGif();
    setImageDrawable(null);
  }
}
