/*
 * Wraps another drawable and draws it inside a rounded rectangle, a circle or a shape with eight
 * corner radii, keeping that shape in a RoundCornerState that newDrawable copies. draw picks one
 * of three routes. With no shape set, it lets the container draw the wrapped drawable as is. When
 * the shader helper chosen at construction is ready, it fills the shape with a paint that helper
 * prepares, or draws a cached pre-rounded bitmap on devices whose model name contains HTC.
 * Otherwise it clips the canvas to the shape and draws the wrapped drawable inside it.
 * onBoundsChange passes new bounds to a ready helper.
 */
package com.syteria.component.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.component.media.image.drawable.DrawableContainer;

import unnamed.AntiAliasPaintHolder;
import unnamed.ImageDrawableHelper;
import unnamed.RoundCornerHelper;
import unnamed.TiledBitmapState;

public class RoundCornerDrawable extends DrawableContainer
{
  private static final int DEFAULT_MASK_RADIUS = 6;
  /**
   * Holds one Paint per thread, shared by every instance drawing on that thread; the shader branch
   * of draw clears its shader before the helper configures it.
   */
  private static final ThreadLocal paintCache = new AntiAliasPaintHolder();
  /**
   * Built on the first getRoundMask call and returned for every later call, whatever bitmap or
   * radius is passed.
   */
  private Bitmap cachedMask;
  /**
   * clipPath, boundsF and srcRect are reused by draw instead of being allocated on every frame.
   */
  private Path clipPath = new Path();
  private RoundCornerState state;
  /**
   * Set only by initShaderHelper from the public constructors, so copies made through newDrawable
   * have none and draw through the clip path.
   */
  private RoundCornerHelper shaderHelper;
  private RectF boundsF = new RectF();
  private Rect srcRect = new Rect();

  /**
   * The shared state: the wrapped drawable and the corner shape (circle, one radius, or eight
   * per-corner radii). Copies made through newDrawable share the shape and get their own copy of
   * the wrapped drawable.
   */
  public static class RoundCornerState extends DrawableContainer.ContainerState
  {
    public boolean circle;
    public float radius;
    public float[] radii;
    public boolean useRadii;

    RoundCornerState(Drawable drawable, RoundCornerDrawable owner)
    {
      // The container state keeps the drawable and sets the owner as its callback.
      super(drawable, owner);
    }

    RoundCornerState(RoundCornerState orig, RoundCornerDrawable owner, Resources res)
    {
      // The container state copies the wrapped drawable through its constant state.
      super(orig, owner, res);
      // A null original leaves the shape at its defaults: no circle, radius 0 and no radii.
      if (orig == null)
        return;
      this.circle = orig.circle;
      this.radius = orig.radius;
      // The radii array is cloned, so in-place edits to one drawable's array do not show in the
      // other's.
      this.radii = orig.radii == null ? null : orig.radii.clone();
      this.useRadii = orig.useRadii;
      this.changingConfigurations = orig.changingConfigurations;
    }

    @Override
    public Drawable newDrawable()
    {
      return new RoundCornerDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(Resources res)
    {
      return new RoundCornerDrawable(this, res);
    }

  }

  /**
   * Radius 0 with no radii makes draw delegate straight to the container until a shape is set.
   */
  public RoundCornerDrawable(Drawable paramDrawable)
  {
    this(paramDrawable, 0.0F);
  }

  public RoundCornerDrawable(Drawable paramDrawable, float paramFloat)
  {
    this.state = new RoundCornerState(paramDrawable, this);
    setContainerState(this.state);
    setRadius(paramFloat);
    // The helper is chosen only by the wrapped drawable's type at construction time.
    initShaderHelper(paramDrawable);
  }

  public RoundCornerDrawable(Drawable paramDrawable, float paramFloat, float[] paramArrayOfFloat)
  {
    this.state = new RoundCornerState(paramDrawable, this);
    setContainerState(this.state);
    setRadius(paramFloat);
    // setRadii runs last, so the per-corner radii decide the corner shape here when given.
    setRadii(paramArrayOfFloat);
    initShaderHelper(paramDrawable);
  }

  private RoundCornerDrawable(RoundCornerState paramRoundCornerState, Resources paramResources)
  {
    this.state = new RoundCornerState(paramRoundCornerState, this, paramResources);
    setContainerState(this.state);
  }

  private void initShaderHelper(Drawable paramDrawable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37x7GYkhktHIZBeTjTqRCdmGmFauFSDMkgw", 0);
    if (paramDrawable != null)
    {
      // ImageDrawable is tested first. Any other type, or null, leaves shaderHelper null, and draw
      // then falls back to clipping.
      if ((paramDrawable instanceof ImageDrawable))
        this.shaderHelper = new ImageDrawableHelper((ImageDrawable)paramDrawable);
      else if ((paramDrawable instanceof BitmapDrawable))
        this.shaderHelper = new TiledBitmapState((BitmapDrawable)paramDrawable);
    }
  }

  /**
   * Returns paramBitmap with rounded corners. An anti-aliased rounded rectangle is drawn into a
   * transparent bitmap of the same size, and SRC_IN then draws the source only where that
   * rectangle is opaque. paramInt is the corner radius in the source bitmap's pixels, not in the
   * bounds'.
   */
  public Bitmap getRoundMask(Bitmap paramBitmap, int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xEhH06PWx4I/lqx4UlMLzLyzwFohszodqm5SqxBdv4fufvb1ukGtQGQ==", 0);
    Bitmap mask;
    if (this.cachedMask != null)
    {
      mask = this.cachedMask;
    }
    else
    {
      this.cachedMask = Bitmap.createBitmap(paramBitmap.getWidth(), paramBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas localCanvas = new Canvas(this.cachedMask);
      Paint localPaint = new Paint();
      Rect localRect = new Rect(0, 0, paramBitmap.getWidth(), paramBitmap.getHeight());
      RectF localRectF = new RectF(localRect);
      localPaint.setAntiAlias(true);
      localCanvas.drawRoundRect(localRectF, paramInt, paramInt, localPaint);
      localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      localCanvas.drawBitmap(paramBitmap, null, localRect, localPaint);
      mask = this.cachedMask;
    }
    return mask;
  }

  @Override
  public void draw(Canvas paramCanvas)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xyq3TkPkkbrkerDfpacRsqvIKgOGJUMNS", 0);
    boolean circle = this.state.circle;
    float f1 = this.state.radius;
    float[] radii = this.state.radii;
    // No circle, a zero radius and no radii array together mean no rounding at all.
    if ((!circle) && (f1 == 0.0F) && (radii == null))
    {
      super.draw(paramCanvas);
    }
    else if ((this.shaderHelper != null) && (this.shaderHelper.isReady()))
    {
      Paint localPaint2 = (Paint)paintCache.get();
      Path localPath2 = this.clipPath;
      RectF localRectF = this.boundsF;
      localRectF.set(getBounds());
      // HTC devices draw a pre-rounded copy of the bitmap instead of a shader
      if ((!TextUtils.isEmpty(Build.MODEL)) && (Build.MODEL.indexOf("HTC") > -1))
      {
        // Only the single radius is used here, truncated to int (6.8 becomes 6); circle and
        // per-corner radii are not applied. The mask is scaled from its own size into the bounds.
        Bitmap localBitmap = getRoundMask(this.shaderHelper.getBitmap(), (int)f1);
        this.srcRect.set(0, 0, localBitmap.getWidth(), localBitmap.getHeight());
        paramCanvas.drawBitmap(localBitmap, this.srcRect, localRectF, localPaint2);
      }
      else
      {
        localPaint2.setShader(null);
        this.shaderHelper.applyToPaint(localPaint2);
        // A circle takes precedence over radii, and radii over the single radius; bounds that are
        // not square turn the circle into an ellipse.
        if (circle)
        {
          paramCanvas.drawOval(localRectF, localPaint2);
        }
        else if (this.state.useRadii)
        {
          localPath2.reset();
          // addRoundRect reads the first eight values as x/y radius pairs for the top-left,
          // top-right, bottom-right and bottom-left corners.
          localPath2.addRoundRect(localRectF, radii, Path.Direction.CW);
          paramCanvas.drawPath(localPath2, localPaint2);
        }
        else
        {
          paramCanvas.drawRoundRect(localRectF, f1, f1, localPaint2);
        }
      }
    }
    else
    {
      // The same precedence as the shader branch applies: circle, then radii, then the single
      // radius.
      Path localPath1 = this.clipPath;
      RectF localRectF = this.boundsF;
      localRectF.set(getBounds());
      localPath1.reset();
      if (circle)
        localPath1.addOval(localRectF, Path.Direction.CW);
      else if (this.state.useRadii)
        localPath1.addRoundRect(localRectF, radii, Path.Direction.CW);
      else
        localPath1.addRoundRect(localRectF, f1, f1, Path.Direction.CW);
      // save before clipPath, with restoreToCount in finally, confines the clip to this draw, even
      // when clipping throws.
      int i = paramCanvas.save();
      try
      {
        paramCanvas.clipPath(localPath1);
        super.draw(paramCanvas);
      }
      catch (UnsupportedOperationException localUnsupportedOperationException)
      {
        // drawing is skipped when the canvas cannot clip to a path
        return;
      }
      finally
      {
        paramCanvas.restoreToCount(i);
      }
    }
  }

  @Override
  protected void onBoundsChange(Rect paramRect)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xEtI7E5cQU31lOt7ofIbwy38Ne/JA0OR8RObko6sdsbk=", 0);
    super.onBoundsChange(paramRect);
    // A helper that is not ready yet does not receive these bounds.
    if ((this.shaderHelper != null) && (this.shaderHelper.isReady()))
      this.shaderHelper.applyBounds(paramRect);
  }

  public void setCircle(boolean paramBoolean)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xS2RDkEQP5dGImTQNwLWllcb5fdd2HOsN", 0);
    if (this.state.circle != paramBoolean)
    {
      this.state.circle = paramBoolean;
      invalidateSelf();
    }
  }

  public void setRadii(float[] paramArrayOfFloat)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xS2RDkEQP5dEoKAWYhpO/RYCsuOkovxlQQGjcOjz76Ok=", 0);
    // Fewer than eight values throws, and null switches back to the single radius. The array is
    // stored by reference, so later changes to it affect drawing.
    if ((paramArrayOfFloat != null) && (paramArrayOfFloat.length < 8))
      throw new ArrayIndexOutOfBoundsException("radius array must have >= 8 values");
    this.state.useRadii = (paramArrayOfFloat != null);
    this.state.radii = paramArrayOfFloat;
    invalidateSelf();
  }

  public void setRadius(float paramFloat)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xS2RDkEQP5dEoKAWYhpO/RYCsuOkovxlQw7Cv19Bk7kQ=", 0);
    // useRadii is cleared even when the radius is unchanged, so any setRadius call turns off
    // per-corner radii; invalidation happens only when the value changes.
    this.state.useRadii = false;
    if (this.state.radius != paramFloat)
    {
      this.state.radius = paramFloat;
      invalidateSelf();
    }
  }
}
