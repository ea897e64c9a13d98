/*
 * Shows a drawable through two matrices so it can be zoomed, panned and rotated. initialMatrix
 * holds the starting fit that the show strategy computes in layoutImage. suppMatrix collects the
 * user's scale, translate and rotate steps. getDisplayMatrix multiplies the two into
 * displayMatrix, which is then passed to setImageMatrix. Nothing is applied unless
 * transformEnabled is true and the scale type is MATRIX, and an image that arrives before the view
 * has a width is laid out from a runnable on the next onLayout.
 */
package com.syteria.widget.util.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import unnamed.DrawableRefreshRunnable;
import unnamed.ImageRefreshRunnable;
import unnamed.ZoomAnimationRunnable;

public class TransformImageView extends android.widget.ImageView
{
  public static final float DEFAULT_ZOOM_STEP = 0.2F;
  public static final float DEFAULT_MAX_SCALE = 4.0F;
  public static final float DEFAULT_MIN_SCALE = 1.0F;
  /**
   * The ALIGN_* values are bit flags, so fitToBounds can OR them together; a result of 3 means
   * both the left and the top edge were snapped.
   */
  public static int ALIGN_LEFT = 1;
  public static int ALIGN_TOP = 2;
  public static int ALIGN_RIGHT = 4;
  public static int ALIGN_BOTTOM = 8;
  /**
   * The starting placement from the show strategy; it is rebuilt on every successful layoutImage
   * and reset when the drawable is cleared.
   */
  protected Matrix initialMatrix = new Matrix();

  /**
   * The user transform, concatenated after initialMatrix; getScale reads its scale, so 1.0 means
   * the image sits at its initial fit.
   */
  protected Matrix suppMatrix = new Matrix();

  /**
   * A reused buffer returned by getDisplayMatrix, so a caller that keeps it will see it change on
   * the next call.
   */
  protected final Matrix displayMatrix = new Matrix();

  /**
   * Scratch array for Matrix.getValues, shared by getMatrixValue; index 0 is the x scale and index
   * 1 the x skew.
   */
  private final float[] matrixValues = new float[9];
  private boolean transformEnabled = false;
  /**
   * The upper zoom limit, used by zoomToAt and returned by getMaxScale.
   */
  private float motherUrl = DEFAULT_MAX_SCALE;
  private float minScale = DEFAULT_MIN_SCALE;
  private float zoomStep = DEFAULT_ZOOM_STEP;

  /**
   * A deferred layout, created when an image is set while the view has no width yet; onLayout runs
   * it once.
   */
  private Runnable pendingLayoutTask = null;
  private InitialImageShowStrategy showStrategy;
  private Interpolator interpolator;
  /**
   * The last scale type the caller set, restored when transforms are turned off.
   */
  private ImageView.ScaleType scaleType;

  // Lets the zoom animation read the interpolator from outside this class
  public static Interpolator getInterpolator(TransformImageView view)
  {
    return view.interpolator;
  }

  public TransformImageView(Context context)
  {
    this(context, null);
  }

  public TransformImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TransformImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // This is the default strategy; one set later through setInitialImageShowStratege takes effect
    // at the next layoutImage.
    this.showStrategy = new PictureViewerShowStrategy();
  }

  public void setTransformEnabled(boolean enabled)
  {
    // The method acts only on a change. Turning transforms off restores the remembered type only
    // if setScaleType was ever called.
    if (this.transformEnabled != enabled) {
      this.transformEnabled = enabled;
      if (this.transformEnabled)
        setScaleTypeInternal(ImageView.ScaleType.MATRIX);
      else if (this.scaleType != null) {
        setScaleTypeInternal(this.scaleType);
      }
      // Layout must follow the scale type switch, because layoutImage skips everything unless the
      // type is already MATRIX.
      layoutImage();
    }
  }

  public boolean isTransformActive()
  {
    // Both conditions are needed: calling setScaleType with another type after enabling stops
    // matrix use without clearing the flag.
    return (this.transformEnabled) && (getScaleType() == ImageView.ScaleType.MATRIX);
  }

  @Override
  public void setScaleType(ImageView.ScaleType scaleType)
  {
    super.setScaleType(scaleType);
    // The type is remembered so that setTransformEnabled(false) can restore it;
    // setScaleTypeInternal bypasses this.
    this.scaleType = scaleType;
  }

  // Changes the scale type without remembering it as the user's choice
  private void setScaleTypeInternal(ImageView.ScaleType scaleType)
  {
    super.setScaleType(scaleType);
  }

  @Override
  public void setImageResource(int resId)
  {
    super.setImageResource(resId);
    layoutImage();
  }

  @Override
  public void setImageBitmap(Bitmap bm)
  {
    super.setImageBitmap(bm);

    // With no width, no fit can be computed, so a runnable waits for onLayout; a second image set
    // before layout replaces the earlier task.
    if (getWidth() <= 0)
      this.pendingLayoutTask = new DrawableRefreshRunnable(this);
    else
      layoutImage();
  }

  @Override
  public void setImageDrawable(Drawable drawable)
  {
    super.setImageDrawable(drawable);

    // A null drawable resets both matrices, so the user's zoom does not carry over to the next
    // image.
    if (drawable == null) {
      this.initialMatrix.reset();
      this.suppMatrix.reset();
    } else if (getWidth() <= 0) {
      this.pendingLayoutTask = new ImageRefreshRunnable(this);
    } else {
      layoutImage();
    }
  }

  public void setInitialImageShowStratege(InitialImageShowStrategy strategy)
  {
    this.showStrategy = strategy;
  }

  public Matrix getSuppMatrix()
  {
    // Returns a copy, so callers cannot change the live transform through it.
    return new Matrix(this.suppMatrix);
  }

  public void setTransformMatrix(Matrix otherMatrix)
  {
    // This does not call applyMatrix; the new transform shows only after the next applyMatrix,
    // layoutImage or fitToBounds call.
    this.suppMatrix.set(otherMatrix);
  }

  @Override
  public void setImageURI(Uri uri)
  {
    super.setImageURI(uri);
    layoutImage();
  }

  @Override
  protected boolean setFrame(int l, int t, int r, int b)
  {
    // Every frame change recomputes the initial fit, so the image follows the new size.
    boolean changed = super.setFrame(l, t, r, b);
    layoutImage();
    return changed;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // The task is cleared before it runs, so it runs once even if running it triggers another
    // layout.
    if (this.pendingLayoutTask != null) {
      Runnable task = this.pendingLayoutTask;
      this.pendingLayoutTask = null;
      task.run();
    } else if (getDrawable() != null) {
      layoutImage();
    }
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the first back key down is consumed, leaving onKeyUp to decide; repeats and other keys
    // get the default handling.
    if ((keyCode != KeyEvent.KEYCODE_BACK) || (event.getRepeatCount() != 0)) {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    // Back key resets a zoomed image before leaving
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (getScale() > 1.0F))
    {
      zoomTo(1.0F);
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  private int getContentWidth()
  {
    // This is the size inside the padding; it is zero or less before measuring, which the zoom and
    // rotate helpers check.
    return getWidth() - getPaddingLeft() - getPaddingRight();
  }

  private int getContentHeight() {
    return getHeight() - getPaddingTop() - getPaddingBottom();
  }

  /**
   * Returns the drawable's bounds after the full display matrix, in view coordinates, or an empty
   * rect at the origin when there is no drawable.
   */
  public RectF getDisplayRect()
  {
    Drawable drawable = getDrawable();
    RectF rect = null;
    if (drawable == null) {
      rect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
    } else {
      rect = new RectF(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      getDisplayMatrix().mapRect(rect);
    }
    return rect;
  }

  protected Matrix getDisplayMatrix()
  {
    Matrix matrix = this.displayMatrix;
    // The initial fit is applied first and the user transform after it, so user translations are
    // in view pixels.
    matrix.set(this.initialMatrix);
    matrix.postConcat(this.suppMatrix);
    return matrix;
  }

  protected void applyMatrix()
  {
    if (isTransformActive())
      setImageMatrix(getDisplayMatrix());
  }

  protected boolean layoutImage()
  {
    boolean imageSet = false;
    if (isTransformActive()) {
      int width = getContentWidth();
      int height = getContentHeight();
      // Until the content size is positive this returns false and leaves the matrices alone, which
      // is why the image setters defer layout.
      if ((width > 0) && (height > 0)) {
        Drawable drawable = getDrawable();
        Matrix matrix = this.initialMatrix;
        if (drawable == null) {
          matrix.reset();
        } else if (this.showStrategy != null) {
          int dWidth = drawable.getIntrinsicWidth();
          int dHeight = drawable.getIntrinsicHeight();
          this.showStrategy.computeInitialMatrix(this, dWidth, dHeight, width, height, matrix);
        }
        applyMatrix();
        imageSet = true;
      }
    }
    return imageSet;
  }

  private void postTranslate(float dx, float dy) {
    this.suppMatrix.postTranslate(dx, dy);
  }

  private void postScaleAt(float scaleX, float scaleY, float centerX, float centerY)
  {
    this.suppMatrix.postScale(scaleX, scaleY, centerX, centerY);
  }

  private void rotateSupp(float degree, float pivotX, float pivotY)
  {
    this.suppMatrix.postRotate(degree, pivotX, pivotY);
  }

  // Uses the skew value when the matrix is rotated by 90 degrees
  private float getMatrixScale(Matrix matrix)
  {
    float scale = Math.abs(getMatrixValue(matrix, 0));
    // For example, a 2x zoom rotated 90 degrees has 0 at index 0 and -2 at index 1, giving a scale
    // of 2.
    if (scale - 0.0F < 1.E-006D) {
      scale = Math.abs(getMatrixValue(matrix, 1));
    }
    return scale;
  }

  private float getMatrixValue(Matrix matrix, int valueIndex) {
    matrix.getValues(this.matrixValues);
    return this.matrixValues[valueIndex];
  }

  public void setZoomStep(float zoomStep)
  {
    // The step must lie strictly between 0 and 1, so zoomOut's factor 1 - step stays positive;
    // values outside that range are ignored.
    if (!(zoomStep <= 0.0F) && !(zoomStep >= 1.0F))
      this.zoomStep = zoomStep;
  }

  public void setZoomLimit(float scaleA, float scaleB)
  {
    // The arguments may come in either order: setZoomLimit(3, 0.5) gives a minimum of 0.5 and a
    // maximum of 3.
    this.motherUrl = (scaleB > scaleA ? scaleB : scaleA);

    this.minScale = (scaleB > scaleA ? scaleA : scaleB);
  }

  public void zoomIn()
  {
    // With the default step of 0.2, zoomIn multiplies the scale by 1.2 and zoomOut by 0.8, and
    // each result is then clamped.
    float factor = 1.0F + this.zoomStep;
    zoomByFactor(factor);
  }

  public void zoomOut()
  {
    float factor = 1.0F - this.zoomStep;
    zoomByFactor(factor);
  }

  public void zoomByFactor(float factor)
  {
    // Zooms around the content center, and does nothing before the view has a size.
    float centerX = getContentWidth() / 2.0F;
    float centerY = getContentHeight() / 2.0F;
    if ((centerX > 0.0F) && (centerY > 0.0F))
      zoomByFactorAt(factor, centerX, centerY);
  }

  public void zoomByFactorAt(float factor, float centerX, float centerY)
  {
    // The factor is relative to the current scale: at scale 2, a factor of 1.2 targets 2.4.
    float targetScale = getScale() * factor;
    zoomToAt(targetScale, centerX, centerY);
  }

  public void zoomTo(float scale)
  {
    float centerX = getContentWidth() / 2.0F;
    float centerY = getContentHeight() / 2.0F;
    if ((centerX > 0.0F) && (centerY > 0.0F))
      zoomToAt(scale, centerX, centerY);
  }

  public void zoomToAt(float clampedScale, float centerX, float centerY)
  {
    float minScale = getMinScale();
    float maxScale = getMaxScale();

    // With the default limits of 1 and 4, a target of 5 becomes 4 and a target of 0.5 becomes 1.
    if (clampedScale < minScale)
      clampedScale = minScale;
    else if (clampedScale > maxScale) {
      clampedScale = maxScale;
    }

    float desiredScale = clampedScale;
    // The absolute target becomes a relative step for suppMatrix: going from scale 2 to 3 posts a
    // factor of 1.5 around the pivot.
    float scaleDelta = desiredScale / getScale();
    postScaleAt(scaleDelta, scaleDelta, centerX, centerY);
    // Scaling around a pivot can open a gap at an edge, so the image is centered or snapped
    // afterwards.
    fitToBounds(true, true);
  }

  /**
   * Same as zoomToAt but without the limit clamp, so a scale outside the limits stays until the
   * next clamped zoom.
   */
  public void zoomToAtUnclamped(float scale, float centerX, float centerY)
  {
    float currentScale = getScale();
    float desiredScale = scale;
    float scaleDelta = desiredScale / currentScale;
    postScaleAt(scaleDelta, scaleDelta, centerX, centerY);
    fitToBounds(true, true);
  }

  public void rotate(float degree)
  {
    float centerX = getContentWidth() / 2.0F;
    float centerY = getContentHeight() / 2.0F;
    if ((centerX > 0.0F) && (centerY > 0.0F))
      rotateAt(degree, centerX, centerY);
  }

  public void rotateAt(float degree, float centerX, float centerY)
  {
    // Rotation does not call fitToBounds, so the rotated image may leave gaps until a later zoom
    // or translateAndAlign.
    rotateSupp(degree, centerX, centerY);
    applyMatrix();
  }

  // Centers or aligns the image to the view edges; returns the ALIGN_* flags of the edges that were snapped
  protected int fitToBounds(boolean horizontalNeeded, boolean verticalNeeded)
  {
    int appliedEdge = 0;
    float deltaX = 0.0F; float deltaY = 0.0F;
    Drawable drawable = getDrawable();
    if (drawable != null) {
      RectF rect = new RectF(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

      getDisplayMatrix().mapRect(rect);

      float height = rect.height();
      float width = rect.width();
      float displayHeight;
      if (verticalNeeded) {
        displayHeight = getHeight();
        // An image shorter than the view is centered: a 300 high image in an 800 high view with
        // its top at 50 moves by (800-300)/2-50 = 200.
        if (height < displayHeight) {
          deltaY = (displayHeight - height) / 2.0F - rect.top;
        } else if (rect.top > 0.0F) {
          appliedEdge |= ALIGN_TOP;
          deltaY = -rect.top;
        } else if (rect.bottom < displayHeight) {
          appliedEdge |= ALIGN_BOTTOM;
          deltaY = getHeight() - rect.bottom;
        }
      }

      if (horizontalNeeded) {
        displayHeight = getWidth();
        if (width < displayHeight) {
          deltaX = (displayHeight - width) / 2.0F - rect.left;
        } else if (rect.left > 0.0F) {
          appliedEdge |= ALIGN_LEFT;
          deltaX = -rect.left;
        } else if (rect.right < displayHeight) {
          appliedEdge |= ALIGN_RIGHT;
          deltaX = displayHeight - rect.right;
        }

      }

      // Both deltas are applied in one translate after the checks; an axis that was not requested
      // keeps a delta of 0.
      postTranslate(deltaX, deltaY);
      applyMatrix();
    }
    return appliedEdge;
  }

  public float getScale()
  {
    return getMatrixScale(this.suppMatrix);
  }

  public float getMaxScale() {
    return this.motherUrl;
  }

  public float getMinScale() {
    return this.minScale;
  }

  /**
   * Pans and then fits, returning the ALIGN_* flags so the caller can tell which edges the image
   * hit.
   */
  public int translateAndAlign(float dx, float dy)
  {
    postTranslate(dx, dy);
    return fitToBounds(true, true);
  }

  /**
   * Pans without fitting, so the image can be dragged past its edges.
   */
  public void translateBy(float dx, float dy)
  {
    postTranslate(dx, dy);
    applyMatrix();
  }

  protected void ensureInterpolator()
  {
    if (this.interpolator == null)
      this.interpolator = new AccelerateDecelerateInterpolator();
  }

  /**
   * The start time and start scale are captured now and a runnable is posted; the interpolator is
   * created first so it exists when the runnable reads it.
   */
  public void animateZoom(float targetScale, float centerX, float centerY, float durationMs)
  {
    long startTime = System.currentTimeMillis();
    float startScale = getScale();
    ensureInterpolator();
    post(new ZoomAnimationRunnable(this, startTime, durationMs, startScale, targetScale, centerX, centerY));
  }
}
