/*
 * Draws one bitmap stretched to its bounds and reports a size scaled from the bitmap's own density
 * to a target screen density. An optional fixed size takes precedence over that scaled size. The
 * bitmap, the paint and the changing-configuration flags live in a BitmapDrawableState, and
 * updateBitmap keeps that state's bitmap equal to the drawable's own. Density changes go through
 * setDensity into updateIntrinsicSize, while setSize converts its arguments from 160 dpi to the
 * target density once, when it is called. Most methods log the call through CrowdLogCat before
 * doing their work.
 */
package com.syteria.component.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.syteria.config.BaseConfig;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.BitmapDrawableState;
import unnamed.DrawableParams;

public class LightweightBitmapDrawable extends Drawable
{
  private static final int DEFAULT_LEVEL = 6;
  /**
   * Kept equal to state.bitmap by updateBitmap; when null, draw paints nothing and the intrinsic
   * size is -1.
   */
  private Bitmap bitmap;
  /**
   * The bitmap's size scaled to targetDensity, or -1 without a bitmap; only updateIntrinsicSize
   * writes these two fields.
   */
  private int intrinsicHeight = -1;
  private int intrinsicWidth = -1;
  private boolean mutated;
  private BitmapDrawableState state;
  /**
   * Screen density in dpi, read by updateIntrinsicSize and setSize; 0 means sizes are not scaled.
   */
  private int targetDensity;
  /**
   * Explicit size from setSize, already scaled to targetDensity; getIntrinsicWidth/Height use it
   * only when positive, so the -1 default defers to the bitmap's size.
   */
  private int width = -1;
  private int height = -1;

  /**
   * Delegates to the private constructor that builds its state from the given one.
   */
  public LightweightBitmapDrawable(BitmapDrawableState paramBitmapDrawableState, Resources paramResources, DrawableParams paramDrawableParams)
  {
    this(paramBitmapDrawableState, paramResources);
  }

  private LightweightBitmapDrawable(BitmapDrawableState paramBitmapDrawableState, Resources paramResources)
  {
    // Density is resolved before setBitmapAndInvalidate because updateIntrinsicSize reads
    // targetDensity; with neither resources nor a state it stays 0, so the bitmap's raw pixel size
    // is used.
    this.state = new BitmapDrawableState(paramBitmapDrawableState);
    if (paramResources != null)
      this.targetDensity = paramResources.getDisplayMetrics().densityDpi;
    else if (paramBitmapDrawableState != null)
      this.targetDensity = paramBitmapDrawableState.density;
    Bitmap localBitmap;
    if (paramBitmapDrawableState != null)
      localBitmap = paramBitmapDrawableState.bitmap;
    else
      localBitmap = null;
    setBitmapAndInvalidate(localBitmap);
  }

  public LightweightBitmapDrawable(Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    this(null, paramBitmap, paramInt1, paramInt2);
  }

  public LightweightBitmapDrawable(Resources paramResources, Bitmap paramBitmap)
  {
    this(null, paramBitmap, -1, -1);
  }

  public LightweightBitmapDrawable(Bitmap paramBitmap)
  {
    this(null, paramBitmap, -1, -1);
  }

  /**
   * Density comes from BaseConfig.densityDpi and is set before both setBitmapAndInvalidate and
   * setSize, since each reads targetDensity. The -1 sizes passed by the shorter constructors end
   * up non-positive, which leaves the bitmap's own scaled size in effect.
   */
  public LightweightBitmapDrawable(Resources paramResources, Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    this.state = new BitmapDrawableState(paramBitmap);
    this.targetDensity = BaseConfig.densityDpi;
    setBitmapAndInvalidate(paramBitmap);
    setSize(paramInt1, paramInt2);
  }

  /**
   * Converts a size from density paramInt2 to density paramInt3, adding half the source density
   * before the integer divide so positive sizes round to nearest: 11 at 160 to 240 gives (80 +
   * 2640) / 160 = 17. A source density of 0, or equal densities, returns the size unchanged.
   */
  public static int scaleForDensity(int paramInt1, int paramInt2, int paramInt3)
  {
    if ((paramInt2 != 0) && (paramInt2 != paramInt3))
    {
      int i = paramInt2 >> 1;
      return (i + paramInt1 * paramInt3) / paramInt2;
    }
    return paramInt1;
  }

  @Override
  public void draw(Canvas canvas)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlVHjI3fcefYhjLauIT9E5R2nivA/P4xVL0=", 0);
    // The whole bitmap is stretched into the current bounds with the state's paint, so its alpha,
    // color filter, dither and filter settings all apply.
    if (this.bitmap != null)
      canvas.drawBitmap(this.bitmap, null, getBounds(), this.state.paint);
  }

  public Bitmap getBitmap()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlWG7GPZs8OXKLBUQ8FhrxOyLsIarWCOlUc=", 0);
    return this.bitmap;
  }

  @Override
  public int getChangingConfigurations()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlWG7GPZs8OXKKTs6IrYjGxE1ezSjudDA0GwejP+uMam6i7CGq1gjpVH", 0);
    // OR-ing in the state's flags keeps flags stored by getConstantState in later results.
    return super.getChangingConfigurations() | this.state.changingConfigurations;
  }

  @Override
  public final Drawable.ConstantState getConstantState()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlWG7GPZs8OXKM+nDzaG5jQ5IK/2MNgQ1AQ=", 0);
    // The state is refreshed with the current flags before it is handed out.
    this.state.changingConfigurations = getChangingConfigurations();
    return this.state;
  }

  @Override
  public int getIntrinsicHeight()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlWG7GPZs8OXKKkg8dEOX0/5Utdv+i43DGGeK8D8/jFUvQ==", 0);
    // A positive size from setSize wins; otherwise this is the bitmap's density-scaled height, or
    // -1 when there is no bitmap.
    if (this.height > 0)
      return this.height;
    return this.intrinsicHeight;
  }

  @Override
  public int getIntrinsicWidth()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlWG7GPZs8OXKKkg8dEOX0/5dTumq8z5uxIuwhqtYI6VRw==", 0);
    if (this.width > 0)
      return this.width;
    return this.intrinsicWidth;
  }

  public final Paint getPaint()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlWG7GPZs8OXKMvpnHuGzq6p", 0);
    return this.state.paint;
  }

  @Override
  public int getOpacity()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlWG7GPZs8OXKHUb80tCiGYwnivA/P4xVL0=", 0);
    // -3 is PixelFormat.TRANSLUCENT and -1 is PixelFormat.OPAQUE. Only a present bitmap without an
    // alpha channel, drawn at full paint alpha, counts as opaque.
    if ((this.bitmap == null) || (this.bitmap.hasAlpha()) || (this.state.paint.getAlpha() < 255))
      return -3;
    return -1;
  }

  @Override
  protected void onBoundsChange(Rect paramRect)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlWifcTzf9itP0iVG/c+8B59yzGPSxm044CeK8D8/jFUvQ==", 0);
    super.onBoundsChange(paramRect);
  }

  @Override
  public Drawable mutate()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlWswX4tMiFNi/0C0HN/aL2c", 0);
    // The state is replaced at most once, and only when Drawable.mutate returned this drawable.
    // After that, paint setters change a state object different from any constant state handed out
    // earlier.
    if ((!this.mutated) && (super.mutate() == this))
    {
      this.state = new BitmapDrawableState(this.state);
      this.mutated = true;
    }
    return this;
  }

  @Override
  public void setAlpha(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJoPvN1RXKpOHehoDXaA2194=", 0);
    // Unchanged alpha is skipped, so repeated calls with the same value trigger no redraw.
    if (paramInt != this.state.paint.getAlpha())
    {
      this.state.paint.setAlpha(paramInt);
      invalidateSelf();
    }
  }

  public void setAntiAlias(boolean paramBoolean)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJiVB8wSm1qYrp1Fb9gK9GZmAQZRRTibFkA==", 0);
    this.state.paint.setAntiAlias(paramBoolean);
    invalidateSelf();
  }

  public void setBitmap(Bitmap paramBitmap)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJqN9dmu/SKXt6iFy4r8tGOQ=", 0);
    setBitmapAndInvalidate(paramBitmap);
  }

  protected final void setBitmapAndInvalidate(Bitmap paramBitmap)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJpDNP7H9zq32tMJw9znkHaPqIXLivy0Y5A==", 0);
    updateBitmap(paramBitmap, true);
  }

  @Override
  public void setColorFilter(ColorFilter paramColorFilter)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJkUDQrfXMjktbXfUUvIn6L31PbYcqlhtDC7CGq1gjpVH", 0);
    this.state.paint.setColorFilter(paramColorFilter);
    invalidateSelf();
  }

  public void setDensity(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJrQ3GRehK3yYa/UIU1ZkPVh6GgNdoDbX3g==", 0);
    // Nothing happens when the density is unchanged. Without a bitmap only the density is stored,
    // and the intrinsic size is computed once a bitmap is set.
    if (this.targetDensity != paramInt)
    {
      // a density of 0 falls back to the default density of 160
      this.targetDensity = paramInt == 0 ? 160 : paramInt;
      if (this.bitmap != null)
        updateIntrinsicSize();
      invalidateSelf();
    }
  }

  public void setDensityFromCanvas(Canvas paramCanvas)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJrQ3GRehK3yYsft5IDcR3qGpCFlQNKEQvQ==", 0);
    // A canvas density of 0 becomes 160 inside setDensity.
    setDensity(paramCanvas.getDensity());
  }

  public void setDensityFromMetrics(DisplayMetrics paramDisplayMetrics)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJrQ3GRehK3yYwsbETOS4woQo64MasuhHXZJY9tfl7wYE", 0);
    setDensity(paramDisplayMetrics.densityDpi);
  }

  @Override
  public void setDither(boolean paramBoolean)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJiGkVpdyDDdlxvl913Yc6w0=", 0);
    this.state.paint.setDither(paramBoolean);
    invalidateSelf();
  }

  @Override
  public void setFilterBitmap(boolean paramBoolean)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJrJBlXnJNgQMbI8oCvjH/LpAwfE+2nQyHQ==", 0);
    this.state.paint.setFilterBitmap(paramBoolean);
    invalidateSelf();
  }

  public void setSize(int paramInt1, int paramInt2)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlV45neQY9/5FSwTb7YUnBFpThwBSBfNUQs=", 0);
    int i = paramInt1;
    int j = paramInt2;
    // Arguments are treated as 160-dpi values and scaled once; a later setDensity does not rescale
    // them. At 320 dpi, setSize(50, 20) stores (80 + 16000) / 160 = 100 by (80 + 6400) / 160 = 40.
    // With targetDensity 0 the values are stored as given.
    if (this.targetDensity != 0)
    {
      i = scaleForDensity(paramInt1, 160, this.targetDensity);
      j = scaleForDensity(paramInt2, 160, this.targetDensity);
    }
    if ((this.width != i) || (this.height != j))
    {
      this.width = i;
      this.height = j;
    }
  }

  protected final void updateBitmap(Bitmap paramBitmap, boolean paramBoolean)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlXM3fuLw25HJpDNP7H9zq32tMJw9znkHaOeljLu9bBvsrgB8tysrFR2", 0);
    // Bitmaps are compared by identity, so passing the current bitmap does no work and no redraw.
    // The state's bitmap is updated as well, so a constant state taken later carries the new
    // bitmap. paramBoolean decides whether to invalidate.
    if (paramBitmap != this.bitmap)
    {
      this.bitmap = paramBitmap;
      this.state.bitmap = paramBitmap;
      updateIntrinsicSize();
      if (paramBoolean)
        invalidateSelf();
    }
  }

  private void updateIntrinsicSize()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlWYb2I8w76Bgzp4WBpy4o9QjjUl9VVsYSwuwhqtYI6VRw==", 0);
    Bitmap localBitmap = this.bitmap;
    if (localBitmap == null)
    {
      this.intrinsicHeight = -1;
      this.intrinsicWidth = -1;
    }
    else
    {
      // getScaledWidth/Height convert from the bitmap's own density to the target: a
      // 100-pixel-wide bitmap at 160 dpi reports 150 at 240 dpi. A target of 0 uses the raw pixel
      // size instead.
      int i = this.targetDensity;
      int j = i == 0 ? localBitmap.getWidth() : localBitmap.getScaledWidth(i);
      int k = i == 0 ? localBitmap.getHeight() : localBitmap.getScaledHeight(i);
      this.intrinsicWidth = j;
      this.intrinsicHeight = k;
    }
  }
}
