/*
 * Turns raw touch events on a TransformImageView into drag, fling, pinch-zoom, double-tap zoom,
 * tap and long-press behaviour. onTouchEvent is the single entry point. It feeds each event into a
 * VelocityTracker, then switches on the action to update shared gesture state (touchState,
 * tap-region flags, last touch point, saved down and up events) and calls the view's translate and
 * zoom methods. Timed gestures rely on messages posted to an ImagePositionHandler built with this
 * controller: a double-tap wait window and a long-press deadline, both removed once the finger
 * moves past the touch slop. On release, mode 0 starts a Scroller fling and posts a FlingRunnable
 * to the view, while mode 1 calls checkBounds to animate the image back inside an optional bound
 * rect; the next down aborts both.
 */
package com.syteria.widget.util.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.syteria.util.PlatformUtil;

import unnamed.AccelerateAnimationRunnable;
import unnamed.FlingRunnable;
import unnamed.ImagePositionHandler;

public class ImagePositionController
{
  public static final String LOG_TAG = "PositionController";
  /**
   * The mode field is compared with the literals 0 and 1: 0 pans with translateBy and flings on
   * release, 1 pans with translateAndAlign and calls checkBounds on release.
   */
  public static final int MODE_TRANSLATE = 0;
  public static final int MODE_FLING = 1;
  private static final boolean DEBUG = false;
  public static final int MODE_NONE = 2;
  /**
   * touchState starts at NONE, becomes DRAG when a move exceeds the touch slop from NONE, or ZOOM
   * when exactly two pointers are down, and returns to NONE on up or cancel.
   */
  private static final int STATE_NONE = 0;
  private static final int STATE_DRAG = 1;
  private static final int STATE_ZOOM = 2;
  /**
   * Message codes for handler: DOUBLE_TAP_WAIT marks the window after a down in which another down
   * may count as a double tap, and LONG_PRESS is posted for the long-press deadline.
   */
  private static final int MSG_TAP_CONFIRM = 1;
  private static final int MSG_LONG_PRESS = 2;
  private static final int MSG_DOUBLE_TAP_WAIT = 3;
  /**
   * System gesture timings, read once when the class loads.
   */
  private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
  private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
  private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
  /**
   * Pinch baseline: the pointer spacing captured when the second pointer lands, used with oldScale
   * to compute the zoom on each move.
   */
  private float oldDistance;
  private Rect boundRect;
  /**
   * Private copies from MotionEvent.obtain, owned by this controller and recycled before being
   * replaced.
   */
  private MotionEvent currentDownEvent;
  private VelocityTracker velocityTracker;
  private Interpolator interpolator;
  private FlingRunnable flingRunnable;
  private AccelerateAnimationRunnable animationRunnable;
  private ImagePositionController.OnDoubleTapListener doubleTapListener;
  private ImagePositionController.OnGestureListener gestureListener;
  private ImagePositionController.OnImageFlingListener imageFlingListener;
  private float oldScale;
  private MotionEvent previousUpEvent;
  boolean longPressEnabled;
  /**
   * Before a drag this is the down point, so move distances are measured from it; during a drag it
   * is updated on every move, so dx and dy become per-event deltas.
   */
  private float lastTouchX;
  private float lastTouchY;
  private boolean stillDown;
  private boolean inLongPress;
  /**
   * Cleared once a move exceeds the touch slop (or bigger slop); a tap or double tap is only
   * recognised while these stay true.
   */
  private boolean alwaysInTapRegion;
  private boolean alwaysInBiggerTapRegion;
  private boolean isDoubleTapping;
  int touchState = STATE_NONE;
  private int mode = 0;
  private PointF midPoint = new PointF();
  /**
   * Compared with squared pixel distances, so it allows a 20-pixel radius before the bigger tap
   * region is left.
   */
  private int biggerTapSlopSquare = 400;
  boolean doubleTapZoomEnabled = true;
  private int touchSlop;
  private int minimumFlingVelocity;
  private int maximumFlingVelocity;
  private Scroller scroller;
  ImagePositionHandler handler;
  /**
   * Slops are stored squared so move distances can be compared without a square root.
   */
  private int touchSlopSquare;
  private int doubleTapSlopSquare;

  /**
   * Static accessors give code that holds a controller reference read access to its private
   * gesture state.
   */
  public static MotionEvent getCurrentDownEvent(ImagePositionController paramController)
  {
    return paramController.currentDownEvent;
  }

  public static Interpolator getInterpolator(ImagePositionController paramController)
  {
    return paramController.interpolator;
  }

  public static Interpolator setInterpolator(ImagePositionController paramController, Interpolator paramInterpolator)
  {
    paramController.interpolator = paramInterpolator;
    return paramInterpolator;
  }

  public static Scroller getScroller(ImagePositionController paramController)
  {
    return paramController.scroller;
  }

  public static ImagePositionController.OnDoubleTapListener getDoubleTapListener(ImagePositionController paramController)
  {
    return paramController.doubleTapListener;
  }

  public static ImagePositionController.OnImageFlingListener getImageFlingListener(ImagePositionController paramController)
  {
    return paramController.imageFlingListener;
  }

  public static void dispatchLongPress(ImagePositionController paramController)
  {
    paramController.dispatchLongPress();
  }

  public static boolean isStillDown(ImagePositionController paramController)
  {
    return paramController.stillDown;
  }

  /**
   * Reads density-scaled slop and fling limits from the context's ViewConfiguration; for example,
   * a touch slop of 8 gives touchSlopSquare 64.
   */
  public ImagePositionController(Context paramContext)
  {
    ViewConfiguration localViewConfiguration = ViewConfiguration.get(paramContext);
    this.touchSlop = localViewConfiguration.getScaledTouchSlop();
    this.minimumFlingVelocity = localViewConfiguration.getScaledMinimumFlingVelocity();
    this.maximumFlingVelocity = localViewConfiguration.getScaledMaximumFlingVelocity();
    this.scroller = new Scroller(paramContext);
    this.handler = new ImagePositionHandler(this);
    int doubleTapSlop = localViewConfiguration.getScaledDoubleTapSlop();
    this.touchSlopSquare = (this.touchSlop * this.touchSlop);
    this.doubleTapSlopSquare = (doubleTapSlop * doubleTapSlop);
  }

  public ImagePositionController(Context paramContext, int mode)
  {
    this(paramContext);
    this.mode = mode;
  }

  public void setOnGestureListener(ImagePositionController.OnGestureListener gestureListener)
  {
    this.gestureListener = gestureListener;
  }

  public void setOnDoubleTapListener(ImagePositionController.OnDoubleTapListener doubleTapListener)
  {
    this.doubleTapListener = doubleTapListener;
  }

  public void setOnImageFlingListener(ImagePositionController.OnImageFlingListener imageFlingListener)
  {
    this.imageFlingListener = imageFlingListener;
  }

  public void setLongPressEnabled(boolean longPressEnabled)
  {
    this.longPressEnabled = longPressEnabled;
  }

  public boolean isLongPressEnabled()
  {
    return this.longPressEnabled;
  }

  public void setDoubleTapZoomEnabled(boolean doubleTapZoomEnabled)
  {
    this.doubleTapZoomEnabled = doubleTapZoomEnabled;
  }

  // distance between the first two pointers
  private float spacing(MotionEvent paramMotionEvent)
  {
    float f1 = paramMotionEvent.getX(0) - paramMotionEvent.getX(1);
    float f2 = paramMotionEvent.getY(0) - paramMotionEvent.getY(1);
    return FloatMath.sqrt(f1 * f1 + f2 * f2);
  }

  /**
   * With one pointer the midpoint is just that pointer's position; otherwise it is the average of
   * pointers 0 and 1.
   */
  private void midPoint(PointF paramPointF, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getPointerCount() == 1)
      paramPointF.set(paramMotionEvent.getX(), paramMotionEvent.getY());
    else
      paramPointF.set((paramMotionEvent.getX(1) + paramMotionEvent.getX(0)) / 2.0F, (paramMotionEvent.getY(1) + paramMotionEvent.getY(0)) / 2.0F);
  }

  public void setBoundRect(Rect boundRect)
  {
    this.boundRect = boundRect;
  }

  /**
   * Starts a fling only when either velocity reaches the system minimum and the view reports a
   * display rect; otherwise nothing happens and the listener is not called.
   */
  public void fling(TransformImageView paramTransformImageView, int paramVelocityX, int paramVelocityY)
  {
    if ((Math.abs(paramVelocityY) >= this.minimumFlingVelocity) || (Math.abs(paramVelocityX) >= this.minimumFlingVelocity))
    {
      RectF localRectF = paramTransformImageView.getDisplayRect();
      if (localRectF != null)
      {
        // Range is how far the image extends past the view. Example: display width 1500 in a
        // 1000-wide view gives maxX 500; a negative X velocity then sets minX -500 and maxX 0, so
        // the scroller may travel up to 500 pixels left.
        int maxX = (int)Math.max(0.0F, localRectF.width() - paramTransformImageView.getWidth());
        int maxY = (int)Math.max(0.0F, localRectF.height() - paramTransformImageView.getHeight());
        int minX;
        if (paramVelocityX <= 0)
        {
          minX = -maxX;
          maxX = 0;
        }
        else
        {
          minX = 0;
        }
        int minY;
        if (paramVelocityY <= 0)
        {
          minY = -maxY;
          maxY = 0;
        }
        else
        {
          minY = 0;
        }
        // Created lazily and reused; reset before each new fling.
        if (this.flingRunnable == null)
          this.flingRunnable = new FlingRunnable(this, paramTransformImageView);
        this.flingRunnable.reset();
        // The scroller starts at (0,0), so its positions are offsets from where the fling began,
        // limited by the ranges above.
        this.scroller.fling(0, 0, paramVelocityX, paramVelocityY, minX, maxX, minY, maxY);
        paramTransformImageView.post(this.flingRunnable);
        if (this.imageFlingListener != null)
          this.imageFlingListener.onFling();
      }
    }
  }

  /**
   * Stops the scroller and removes both runnables from the view's queue, so a pending fling or
   * bounds animation makes no further steps.
   */
  public void abortAnimation(TransformImageView paramTransformImageView)
  {
    this.scroller.forceFinished(true);
    if (this.flingRunnable != null)
      paramTransformImageView.removeCallbacks(this.flingRunnable);
    if (this.animationRunnable != null)
      paramTransformImageView.removeCallbacks(this.animationRunnable);
  }

  // animates the image back so that it covers the bound rect
  public void checkBounds(TransformImageView paramTransformImageView)
  {
    float f8 = 0.0F;
    if (this.boundRect != null)
    {
      RectF localRectF = paramTransformImageView.getDisplayRect();
      // f1 and f2 are the image-centre x values at which its left or right edge would line up with
      // boundRect; f3 and f4 do the same vertically, and f5, f6 are the current centre.
      float f1 = this.boundRect.left + localRectF.width() / 2.0F;
      float f2 = this.boundRect.right - localRectF.width() / 2.0F;
      float f3 = this.boundRect.top + localRectF.height() / 2.0F;
      float f4 = this.boundRect.bottom - localRectF.height() / 2.0F;
      float f5 = localRectF.left + localRectF.width() / 2.0F;
      float f6 = localRectF.top + localRectF.height() / 2.0F;
      // Example: bound 0..1000 and image width 1200 give f1 600 and f2 400; centre 700 (left edge
      // at 100) gives -100, and centre 300 (right edge at 900) takes the override below and gives
      // +100, moving that edge to the bound.
      float f7 = f5 > f1 ? f1 - f5 : 0.0F;
      if (f5 <= f2)
        f7 = f2 - f5;
      if (f6 > f3)
        f8 = f3 - f6;
      if (f6 <= f4)
        f8 = f4 - f6;
      // The runnable is created once and restarted with the computed offsets and 150, even when
      // both offsets are zero.
      if (this.animationRunnable == null)
        this.animationRunnable = new AccelerateAnimationRunnable(this, paramTransformImageView);
      this.animationRunnable.start(f7, f8, 150);
    }
  }

  /**
   * Obtains a tracker lazily, so the first event after a release starts a fresh velocity history.
   */
  private void addMovement(MotionEvent paramMotionEvent)
  {
    if (this.velocityTracker == null)
      this.velocityTracker = VelocityTracker.obtain();
    this.velocityTracker.addMovement(paramMotionEvent);
  }

  /**
   * A recycled tracker must not be used again; nulling the field makes the next addMovement obtain
   * a new one.
   */
  private void releaseVelocityTracker()
  {
    if (this.velocityTracker != null)
    {
      this.velocityTracker.recycle();
      this.velocityTracker = null;
    }
  }

  /**
   * Returns true for the actions it processes; with no drawable it only records the event's
   * velocity and returns false.
   */
  @SuppressLint({"InlinedApi"})
  public boolean onTouchEvent(TransformImageView paramTransformImageView, MotionEvent paramMotionEvent)
  {
    boolean handled = false;
    addMovement(paramMotionEvent);
    if (paramTransformImageView.getDrawable() != null)
    {
      // On SDK level 5 and above the low byte holds the action and the high bits the pointer
      // index, so masking lets case 5 and 6 match any pointer.
      switch (PlatformUtil.getSdkVersion() >= 5 ? paramMotionEvent.getAction() & 0xFF : paramMotionEvent.getAction())
      {
      case 0:
        // A double tap needs the wait message from the previous down still pending, plus both
        // saved events and the distance and time checks; otherwise a new wait window opens.
        if (this.doubleTapListener != null)
        {
          boolean hasMessages = this.handler.hasMessages(MSG_DOUBLE_TAP_WAIT);
          if (hasMessages)
            this.handler.removeMessages(MSG_DOUBLE_TAP_WAIT);
          if ((this.currentDownEvent != null) && (this.previousUpEvent != null) && (hasMessages) && (isConsideredDoubleTap(this.currentDownEvent, this.previousUpEvent, paramMotionEvent)))
          {
            this.isDoubleTapping = true;
            this.doubleTapListener.onDoubleTapEvent(paramMotionEvent);
          }
          else
          {
            this.handler.sendEmptyMessageDelayed(MSG_DOUBLE_TAP_WAIT, DOUBLE_TAP_TIMEOUT);
          }
        }
        // The old copy is recycled before the new one is obtained, so only one saved down event is
        // held at a time.
        if (this.currentDownEvent != null)
          this.currentDownEvent.recycle();
        this.currentDownEvent = MotionEvent.obtain(paramMotionEvent);
        this.alwaysInTapRegion = true;
        this.alwaysInBiggerTapRegion = true;
        this.stillDown = true;
        this.inLongPress = false;
        // The deadline uses the down time, which is on the uptime clock that
        // sendEmptyMessageAtTime expects.
        if (this.longPressEnabled)
        {
          this.handler.removeMessages(MSG_LONG_PRESS);
          this.handler.sendEmptyMessageAtTime(MSG_LONG_PRESS, this.currentDownEvent.getDownTime() + TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
        }
        if (this.gestureListener != null)
          this.gestureListener.onDown(paramMotionEvent);
        this.lastTouchX = paramMotionEvent.getX();
        this.lastTouchY = paramMotionEvent.getY();
        // Any new touch stops a running fling or bounds animation so the image follows the finger.
        abortAnimation(paramTransformImageView);
        handled = true;
        break;
      case 1:
      {
        if (this.gestureListener != null)
          this.gestureListener.onUp(paramMotionEvent);
        this.stillDown = false;
        // The up is copied now but stored as previousUpEvent only after the branches below, so the
        // next down is compared against this release.
        MotionEvent localMotionEvent = MotionEvent.obtain(paramMotionEvent);
        if (this.isDoubleTapping)
        {
          this.doubleTapListener.onDoubleTapEvent(paramMotionEvent);
          // double tap toggles between the original scale and 2x
          if ((this.doubleTapZoomEnabled) && (paramTransformImageView.getDrawable() != null))
          {
            // The condition holds only when the scale is exactly 1; any other scale, such as 1.5
            // after a pinch, animates back to 1 around the view centre.
            if (!(paramTransformImageView.getScale() > 1.0F) && !(paramTransformImageView.getScale() < 1.0F))
              paramTransformImageView.animateZoom(2.0F, paramTransformImageView.getWidth() / 2, paramTransformImageView.getHeight() / 2, 200.0F);
            else
              paramTransformImageView.animateZoom(1.0F, paramTransformImageView.getWidth() / 2, paramTransformImageView.getHeight() / 2, 200.0F);
          }
        }
        else if (this.inLongPress)
        {
          // A long press consumes the release: no tap or fling follows, and a later down cannot
          // pair with it as a double tap.
          this.handler.removeMessages(MSG_DOUBLE_TAP_WAIT);
          this.inLongPress = false;
        }
        else if (this.alwaysInTapRegion)
        {
          if (this.gestureListener != null)
            this.gestureListener.onSingleTapUp(paramMotionEvent);
        }
        else if (this.touchState == STATE_DRAG)
        {
          if (this.mode == 0)
          {
            // Velocity is in pixels per second, capped at the system maximum; the tracker already
            // holds this up event because addMovement runs first.
            this.velocityTracker.computeCurrentVelocity(1000, this.maximumFlingVelocity);
            fling(paramTransformImageView, (int)this.velocityTracker.getXVelocity(), (int)this.velocityTracker.getYVelocity());
          }
          else if (this.mode == 1)
          {
            checkBounds(paramTransformImageView);
          }
        }
        // Per-gesture state is reset here, so the next down starts from NONE with no pending
        // tap-confirm or long-press message.
        if (this.previousUpEvent != null)
          this.previousUpEvent.recycle();
        this.previousUpEvent = localMotionEvent;
        this.isDoubleTapping = false;
        this.handler.removeMessages(MSG_TAP_CONFIRM);
        this.handler.removeMessages(MSG_LONG_PRESS);
        this.touchState = STATE_NONE;
        releaseVelocityTracker();
        handled = true;
        break;
      }
      case 2:
        // Moves are ignored while a long press is active, so the image does not pan after one
        // fires.
        if (!this.inLongPress)
        {
          float x = paramMotionEvent.getX();
          float y = paramMotionEvent.getY();
          float dx = x - this.lastTouchX;
          float dy = y - this.lastTouchY;
          float absX = Math.abs(dx);
          float absY = Math.abs(dy);
          // squared distance since the last recorded touch point
          int distanceSquare = (int)(absX * absX + absY * absY);
          // Example with touchSlopSquare 64: a (5,5) move gives 50 and stays a tap, while (6,6)
          // gives 72 and leaves the tap region, cancelling the double-tap wait and the long press.
          if (this.alwaysInTapRegion)
          {
            if (distanceSquare > this.touchSlopSquare)
            {
              // The reset comes after dx and dy are computed, so the first drag step still moves
              // by the whole distance from the down point.
              this.lastTouchX = x;
              this.lastTouchY = y;
              this.alwaysInTapRegion = false;
              this.handler.removeMessages(MSG_DOUBLE_TAP_WAIT);
              this.handler.removeMessages(MSG_LONG_PRESS);
            }
            if (distanceSquare > this.biggerTapSlopSquare)
              this.alwaysInBiggerTapRegion = false;
          }
          // Only NONE can turn into DRAG, so a pinch in ZOOM state is never converted into a pan.
          if ((this.touchState == STATE_NONE) && (distanceSquare > this.touchSlopSquare))
            this.touchState = STATE_DRAG;
          if (this.touchState == STATE_DRAG)
          {
            this.lastTouchX = x;
            this.lastTouchY = y;
            if (this.mode == 0)
              paramTransformImageView.translateBy(dx, dy);
            else
              paramTransformImageView.translateAndAlign(dx, dy);
          }
          else if ((this.touchState == STATE_ZOOM) && (paramMotionEvent.getPointerCount() == 2))
          {
            paramTransformImageView.zoomToAt(spacing(paramMotionEvent) / this.oldDistance * this.oldScale, this.midPoint.x, this.midPoint.y);
          }
          handled = true;
        }
        break;
      case 3:
        cancel();
        break;
      case 5:
        // Only the second pointer starts a pinch; further pointers are consumed without changing
        // state.
        if ((paramMotionEvent.getPointerCount() == 2) && (paramTransformImageView.getDrawable() != null))
        {
          this.touchState = STATE_ZOOM;
          this.oldDistance = spacing(paramMotionEvent);
          this.oldScale = paramTransformImageView.getScale();
          midPoint(this.midPoint, paramMotionEvent);
          handled = true;
          break;
        }
        handled = true;
        break;
      case 6:
        // The count still includes the lifting pointer. touchState stays ZOOM until the final up,
        // so one-finger moves after this do nothing, and a scale outside the min/max range
        // animates back to the nearest limit.
        if ((paramMotionEvent.getPointerCount() == 2) && (this.touchState == STATE_ZOOM))
        {
          if (paramTransformImageView.getScale() < paramTransformImageView.getMinScale())
            paramTransformImageView.animateZoom(paramTransformImageView.getMinScale(), paramTransformImageView.getWidth() / 2, paramTransformImageView.getHeight() / 2, 200.0F);
          else if (paramTransformImageView.getScale() > paramTransformImageView.getMaxScale())
            paramTransformImageView.animateZoom(paramTransformImageView.getMaxScale(), paramTransformImageView.getWidth() / 2, paramTransformImageView.getHeight() / 2, 200.0F);
        }
        handled = true;
        break;
      default:
        break;
      }
    }
    return handled;
  }

  /**
   * Clears all gesture state and pending messages without stopping a running fling or bounds
   * animation.
   */
  private void cancel()
  {
    this.handler.removeMessages(MSG_TAP_CONFIRM);
    this.handler.removeMessages(MSG_LONG_PRESS);
    this.handler.removeMessages(MSG_DOUBLE_TAP_WAIT);
    this.isDoubleTapping = false;
    this.stillDown = false;
    this.touchState = STATE_NONE;
    this.alwaysInTapRegion = false;
    this.alwaysInBiggerTapRegion = false;
    if (this.inLongPress)
      this.inLongPress = false;
    releaseVelocityTracker();
  }

  /**
   * Uses alwaysInBiggerTapRegion from the previous gesture, since it is called before the down
   * resets the flag. The second down must come within the double-tap timeout of the first up and
   * lie strictly inside the double-tap slop of the first down, using truncated coordinates.
   */
  private boolean isConsideredDoubleTap(MotionEvent paramFirstDown, MotionEvent paramFirstUp, MotionEvent paramSecondDown)
  {
    boolean isDoubleTap = false;
    if ((this.alwaysInBiggerTapRegion) && (paramSecondDown.getEventTime() - paramFirstUp.getEventTime() <= DOUBLE_TAP_TIMEOUT))
    {
      int deltaX = (int)paramFirstDown.getX() - (int)paramSecondDown.getX();
      int deltaY = (int)paramFirstDown.getY() - (int)paramSecondDown.getY();
      if (deltaX * deltaX + deltaY * deltaY < this.doubleTapSlopSquare)
        isDoubleTap = true;
    }
    return isDoubleTap;
  }

  /**
   * Cancels the double-tap window and marks the long press, which makes the later move and up
   * branches ignore this gesture.
   */
  private void dispatchLongPress()
  {
    this.handler.removeMessages(MSG_DOUBLE_TAP_WAIT);
    this.inLongPress = true;
    if (this.gestureListener != null)
      this.gestureListener.onLongPress(this.currentDownEvent);
  }

  /** Taps on the image: a confirmed single tap and the events of a double tap. */
  public static interface OnDoubleTapListener
  {
    /**
     * No-op defaults; in the code shown only onDoubleTapEvent is called, on the second down and
     * its up.
     */
    default void onSingleTapConfirmed(MotionEvent event)
    {
    }

    default void onDoubleTap(MotionEvent event)
    {
    }

    void onDoubleTapEvent(MotionEvent event);
  }

  /** The touches on the image. */
  public static interface OnGestureListener
  {
    /**
     * onDown runs for each first-pointer down and onUp for each up. onSingleTapUp runs only if the
     * finger never left the tap region and no double tap or long press took the gesture.
     */
    void onDown(MotionEvent event);

    void onUp(MotionEvent event);

    void onSingleTapUp(MotionEvent event);

    void onLongPress(MotionEvent event);
  }

  /** The image was flung. */
  public static interface OnImageFlingListener
  {
    /**
     * Called only after a fling has actually been started on the scroller.
     */
    void onFling();
  }
}
